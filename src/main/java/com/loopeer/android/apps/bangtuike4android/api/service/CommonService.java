/*
 * Declares Retrofit 1 endpoints shared across screens: carousels, mall products and redemption,
 * image upload, credit transfer, tooltip callbacks, heartbeat reports, promotions, report types,
 * instructions and the dry-good listing. Each call is asynchronous and parses the response into
 * its callback's type argument. Primitive form fields are sent as text.
 */
package com.loopeer.android.apps.bangtuike4android.api.service;

import com.laputapp.http.DataLoader;
import com.laputapp.model.BaseModel;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.Carousel;
import com.loopeer.android.apps.bangtuike4android.model.DryGoodTag;
import com.loopeer.android.apps.bangtuike4android.model.HeartBeat;
import com.loopeer.android.apps.bangtuike4android.model.Images;
import com.loopeer.android.apps.bangtuike4android.model.Instruction;
import com.loopeer.android.apps.bangtuike4android.model.Product;
import com.loopeer.android.apps.bangtuike4android.model.Promotion;
import com.loopeer.android.apps.bangtuike4android.model.ReportType;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;

import java.util.ArrayList;
import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

public interface CommonService {
    @GET("/carousel/list")
    void getCarousels(BaseHttpCallback<List<Carousel>> cb);

    @FormUrlEncoded
    @POST("/mall/redeem")
    void doProductRedeem(@Field("product_id") String product_id, BaseHttpCallback cb);
    
    /**
     * A multipart request with one part named photo. The TypedFile supplies both the bytes and the
     * MIME type, and the reply is parsed as Images.
     */
    @Multipart
    @POST("/image/upload")
    void doUploadImage(@Part(value = "photo")TypedFile taskImage, BaseHttpCallback<Images> cb);

    @GET("/mall/carousel")
    void getMallCarousel(BaseHttpCallback<List<Carousel>> cb);

    /**
     * A paged product list for a DataLoader, while getProductDetail fetches a single Product by
     * product_id.
     */
    @GET("/mall/products")
    void getMallProducts(@Query("page") String page, @Query("page_size") String page_size, DataLoader<Product> dataLoader);

    @GET("/mall/product")
    void getProductDetail(@Query("product_id") String productId, BaseHttpCallback<Product> callback);

    @GET("/random")
    void getRandom(BaseHttpCallback<List<Integer>> cb);

    /**
     * credit is a float form field written via String.valueOf, so 10.5f is sent as "10.5" and 10f
     * as "10.0". Being primitive, it is never omitted.
     */
    @FormUrlEncoded
    @POST("/credit/transfer")
    void creditsTransfer(@Field("account") String account, @Field("credit") float credit, @Field("message") String message, BaseHttpCallback<String> callback);

    /**
     * The slug field takes its value from the parameter named object_id. The int action is sent as
     * text, so 1 becomes "1".
     */
    @FormUrlEncoded
    @POST("/tooltips/callback")
    void doTip(@Field("slug") String object_id,@Field("action") int action,BaseHttpCallback<BaseModel> cb);


    /**
     * Posts the same nine string fields and coordinates as justGetTip, plus to and from. The
     * double lat and lng are always sent, for example 31.23 as "31.23", whereas a null String
     * field is dropped from the form.
     */
    @FormUrlEncoded
    @POST("/heartbeat")
    void heartbeatSwitchTab(@Field("app_version") String app_version,@Field("channel_id") String channel_id,@Field("model") String model,@Field("platform") String platform,@Field("user_id") String user_id,@Field("action") String action,@Field("path") String path,@Field("device_token") String device_token,@Field("notification") String notification,
                            @Field("lat") double latData, @Field("lng") double lngData, @Field("to") String to, @Field("from") String from,BaseHttpCallback<List<HeartBeat>> cb);

    /**
     * Same /heartbeat post as heartbeatSwitchTab but without the to and from fields. The reply is
     * likewise a List of HeartBeat.
     */
    @FormUrlEncoded
    @POST("/heartbeat")
    void justGetTip(@Field("app_version") String app_version,@Field("channel_id") String channel_id,@Field("model") String model,@Field("platform") String platform,@Field("user_id") String user_id,@Field("action") String action,@Field("path") String path,@Field("device_token") String device_token,@Field("notification") String notification,
                            @Field("lat") double latData, @Field("lng") double lngData, BaseHttpCallback<List<HeartBeat>> cb);

    @FormUrlEncoded
    @POST("/bindmeiqia")
    void postBindMeiQia(@Field("meiqia_client_id") String meiqiaClientId, BaseHttpCallback<String> callback);

    @GET("/system/promotion")
    void getPromotion(BaseHttpCallback<Promotion> cb);

    @GET("/report/type")
    void getReportType(BaseHttpCallback<ArrayList<ReportType>> cb);

    @GET("/instructions")
    void getInstruction(BaseHttpCallback<List<Instruction>> callback);

    /**
     * tag_id narrows the paged SimpleTask listing. A null tag_id is left out of the URL, and
     * getDryGoodTags supplies the tag list.
     */
    @GET("/drygood")
    void getDryGood(@Query("tag_id") String tag_id,@Query("page") String page, @Query("page_size") String page_size, DataLoader<SimpleTask> cb);

    @GET("/drygood/tags")
    void getDryGoodTags(BaseHttpCallback<List<DryGoodTag>> callback);
}
