/* Stand-in for the Umeng social SDK (a service that is not rebuilt): a plain stand-in that lets the app's code run. */
package com.umeng.socialize.media;

/**
 * Something that can be shared.
 */
public interface UMediaObject {
}
