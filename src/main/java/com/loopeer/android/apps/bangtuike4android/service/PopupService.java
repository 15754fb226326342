/*
 * Turns server "tips" into a pop-up dialog and shows it when asked, listening on the default
 * EventBus from onCreate until onDestroy. When a Response carrying mTips arrives,
 * onEvent(Response) inflates a fresh layout, fills it from the tips and builds a dialog that the
 * back key cannot cancel, but does not show it. A later Product event is what calls show() on the
 * dialog held in the field. So a Response must be posted before the Product event, and a newer
 * Response replaces the pending dialog. Each button that dismisses the dialog also clears the
 * field, reports its position through doTip and, in most cases, logs an analytics action.
 */
package com.loopeer.android.apps.bangtuike4android.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.http.Response;
import com.laputapp.model.TipsEntity;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.Product;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.model.enums.UploadImageType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PublishTaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskDetailActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.MeiQiaUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;

import de.greenrobot.event.EventBus;

public class PopupService extends Service {
    private WindowManager windowManager;
    private View view;
    private TextView title, desc, tv_change, option_text, task_name;
    private SimpleDraweeView ic_trueorfalse, ic_info, task_image;
    private LinearLayout task_ll, topBackgroud;
    private TextView action1, action2, action3;
    /**
     * Click listeners read this field when they run, not when they are built, so they always see
     * the tips from the most recent Response.
     */
    private TipsEntity mTips;
    private WindowManager.LayoutParams params;
    private Activity activity;
    private ActivityManager.RunningAppProcessInfo runningAppProcessInfo;
    /**
     * Created in onEvent(Response), shown in onEvent(Product), and set back to null by the buttons
     * that dismiss it, so a Product event after a dismissal does nothing.
     */
    private Dialog dialog;
    private AlertDialog.Builder builder;
    private Activity dialogActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // The onEvent methods only receive posts while registered; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, never bound.
        return null;
    }

    /**
     * Runs again for every Response, so each dialog gets new widgets and visibility changes made
     * for earlier tips do not carry over.
     */
    private void initView() {
        // An AlertDialog needs an Activity context, so the builder takes whatever activity the app
        // reports as current when the Response arrives.
        builder = new AlertDialog.Builder(BangTuiKeApp.getInstance().getCurrentActivity());
        view = View.inflate(getApplicationContext(), R.layout.dialog_popup_view, null);
        title = (TextView) view.findViewById(R.id.title);
        topBackgroud = (LinearLayout) view.findViewById(R.id.ll_top_backgroud);
        ic_trueorfalse = (SimpleDraweeView) view.findViewById(R.id.ic_trueorfalse);
        desc = (TextView) view.findViewById(R.id.tv_desc);
        ic_info = (SimpleDraweeView) view.findViewById(R.id.ic_info);
        tv_change = (TextView) view.findViewById(R.id.tv_change);
        task_ll = (LinearLayout) view.findViewById(R.id.ll_task);
        task_image = (SimpleDraweeView) view.findViewById(R.id.task_image);
        task_name = (TextView) view.findViewById(R.id.task_name);
        option_text = (TextView) view.findViewById(R.id.option_text);
        action1 = (TextView) view.findViewById(R.id.action1);
        action2 = (TextView) view.findViewById(R.id.action2);
        action3 = (TextView) view.findViewById(R.id.action3);
    }

    /**
     * Responses without mTips are ignored, and the dialog built from an earlier Response stays as
     * it was.
     */
    public void onEvent(Response response) {
        if (response != null) {
            if (response.mTips != null) {
                initView();
                mTips = response.mTips;
                title.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.title)));
                ImageDisplayUtils.displayImage(ic_trueorfalse, mTips.image);
                // Only type 0 selects the failure background; any other value gets the success
                // background.
                if (mTips.type == 0) {
                    topBackgroud.setBackgroundResource(R.drawable.bg_title_top_failed);//失败背景
                } else {
                    topBackgroud.setBackgroundResource(R.drawable.bg_title_top);//成功背景
                }
                if (mTips.desc == null) {       //描述
                    // INVISIBLE keeps the description's space in the layout, while the other
                    // optional parts below use GONE and collapse.
                    desc.setVisibility(View.INVISIBLE);
                } else {
                    desc.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.desc)));
                }
                if (mTips.changeImage == null) {
                    ic_info.setVisibility(View.GONE);
                } else {
                    ImageDisplayUtils.displayImage(ic_info, mTips.changeImage);

                }
                if (mTips.change == null) {
                    tv_change.setVisibility(View.GONE);
                } else {
                    tv_change.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.change)));
                }
                // With no detail the whole image-and-text block is hidden; otherwise its image and
                // its text are each hidden when null.
                if (mTips.detail == null) {
                    task_ll.setVisibility(View.GONE);   //整体图文布局
                } else {
                    if (mTips.detail.image == null) {//图片
                        task_image.setVisibility(View.GONE);
                    } else {
                        ImageDisplayUtils.displayImage(task_image, mTips.detail.image);
                    }
                    if (mTips.detail.text == null) {//图文描述
                        task_name.setVisibility(View.GONE);
                    } else {
                        task_name.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.detail.text)));
                    }
                }
                option_text.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.options)));
                // The first action fills action1 in every case: its label becomes the text, and
                // its path is parsed so query parameters can be read on click.
                action1.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.actions.get(0).label)));
                final Uri uri = Uri.parse(mTips.actions.get(0).path);
                final String path = mTips.actions.get(0).path;
                action1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        dialog = null;
                        // Keywords are checked by substring in this order and the first match
                        // wins; for example a path "taskDetail?id=42" opens task detail for id
                        // "42". A path with none of the keywords only dismisses the dialog,
                        // reports and logs.
                        if (path.contains("taskDetail")) {
                            Navigator.startTaskDetailActivityNewTask(BangTuiKeApp.getAppContext(), uri.getQueryParameter("id"));
                        } else if (path.contains("taskList")) {
                            Navigator.startMainActivityNewTask(BangTuiKeApp.getAppContext(), 1, false);
                        } else if (path.contains("home")) {
                            Navigator.startMainActivityNewTask(BangTuiKeApp.getAppContext(), 0, false);
                        } else if (path.contains("push")) {
                            Navigator.startMainActivityNewTask(BangTuiKeApp.getAppContext(), 0, true);
                        } else if (path.contains("howToUploadPic")) {
                            // Only a type parameter equal to "1" selects SHARE; any other value,
                            // or no parameter, selects FRIEND_NUM.
                            Navigator.startHowToUploadActivityNewTask(BangTuiKeApp.getAppContext(), "1".equals(uri.getQueryParameter("type")) ? UploadImageType.SHARE : UploadImageType.FRIEND_NUM);
                        } else if (path.contains("myShare")) {
                            Navigator.startMyTaskListActivityNewTask(BangTuiKeApp.getAppContext(), MyTaskType.SHARE);
                        } else if (path.contains("meChat")) {
                            openMechat();
                        }
                        // Index 1 tells the server the first button was chosen for this tip's
                        // slug.
                        ServiceFactory.getCommonService().doTip(mTips.slug, 1, new BaseHttpCallback<>());
                        ActionUtils.actionWithMap(BangTuiKeApp.getAppContext(), ActionUtils.POPUP_ACTION,
                                ActionUtils.TITLE, mTips.actions.get(0).type);
                    }
                });
                // With two actions action2 is hidden and the second action goes to action3; with
                // three, action2 and action3 carry actions 1 and 2. Other counts leave both with
                // their layout text and no listener.
                if (mTips.actions.size() == 2) {
                    action2.setVisibility(View.GONE);
                    action3.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.actions.get(1).label)));
                    action3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            dialog = null;
                            // actions.size() is 2 in this branch, so this reports the same
                            // position as the button.
                            ServiceFactory.getCommonService().doTip(mTips.slug, mTips.actions.size(), new BaseHttpCallback<>());
                            ActionUtils.actionWithMap(BangTuiKeApp.getAppContext(), ActionUtils.POPUP_ACTION,
                                    ActionUtils.TITLE, mTips.actions.get(1).type);
                            // Closes the publish screen through its static reference when one is
                            // set.
                            if (PublishTaskActivity.activity != null) {
                                PublishTaskActivity.activity.finish();
                            }
                        }
                    });
                } else if (mTips.actions.size() == 3) {
                    action2.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.actions.get(1).label)));
                    action2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            dialog = null;
                            // The middle button of three always opens the chat, whatever path that
                            // action has.
                            openMechat();
                            ServiceFactory.getCommonService().doTip(mTips.slug, 2, new BaseHttpCallback<>());
                            ActionUtils.actionWithMap(BangTuiKeApp.getAppContext(), ActionUtils.POPUP_ACTION,
                                    ActionUtils.TITLE, mTips.actions.get(1).type);
                        }
                    });
                    action3.setText(Html.fromHtml(getResources().getString(R.string.html_text, mTips.actions.get(2).label)));
                    action3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // actions.size() is 3 here. Navigation comes first and the dialog is
                            // dismissed last, and this button logs no analytics action.
                            ServiceFactory.getCommonService().doTip(mTips.slug, mTips.actions.size(), new BaseHttpCallback<>());
                            if (PublishTaskActivity.activity != null) {
                                PublishTaskActivity.activity.finish();
                            }
                            // Only when the current screen is TaskDetailActivity and the account
                            // has no area does it open the profile-completion screen.
                            if (BangTuiKeApp.getInstance().getCurrentActivity() instanceof TaskDetailActivity
                                    && null == AccountUtils.getCurrentAccount().area) {
                                Navigator.startPersonInfoEditComplemented(getApplicationContext());
                            }
                            dialog.dismiss();
                            dialog = null;

                        }
                    });
                }
                builder.setView(view);
                // With cancel disabled, only the action buttons can close the dialog.
                builder.setCancelable(false);
                dialog = builder.create();
                // A transparent window background lets the layout's own top background show
                // without the default dialog frame.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    /**
     * The Product payload is not read; the event only triggers showing the pending dialog, and it
     * does nothing if none is waiting.
     */
    public void onEvent(Product product) {
        if (dialog != null) {
            dialog.show();
        }
    }

    private void openMechat() {
        // Opens the chat for the current account using the client id stored in preferences.
        MeiQiaUtils.getMeiQiaUtilsInstance(this)
                .openMeiQia(AccountUtils.getCurrentAccount(), PrefUtils.getMeiQiaClienId(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
