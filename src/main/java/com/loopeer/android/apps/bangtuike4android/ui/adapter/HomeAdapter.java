/*
 * Feeds the home screen list with three header rows (carousel banner at position 0, new-comer
 * panel with credit balance at 1, task statistic grid at 2), followed by recommended task rows.
 * setData prepends three null items so task data starts at position 3, and getItemViewType maps
 * those first positions to header types. Header data lives in adapter fields set through
 * setCarousels, setNewComeClass and setTaskStatistic, and each setter refreshes only its own row.
 * bindView then hands the stored value to the matching inner holder, and the non-static holders
 * read the adapter's fields and context directly.
 */
package com.loopeer.android.apps.bangtuike4android.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.utilities.Collections;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.Carousel;
import com.loopeer.android.apps.bangtuike4android.model.Instruction;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.TaskStatistic;
import com.loopeer.android.apps.bangtuike4android.model.TaskStatisticItem;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskStatisticType;
import com.loopeer.android.apps.bangtuike4android.ui.view.SliderLayout;
import com.loopeer.android.apps.bangtuike4android.ui.view.TaskStatisticGridView;
import com.loopeer.android.apps.bangtuike4android.ui.viewholder.SpecialTaskViewHolder;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends TaskChangeEventRecyclerViewAdapter {

    /**
     * View types for the header rows other than the new-comer row, which uses its layout id as its
     * type; all four values must differ for onCreateViewHolder's switch to pick the right holder.
     */
    private static final int TYPE_LOGO = 10001;
    private static final int TYPE_TASK_STATISTIC = 10002;
    private static final int TYPE_RECOMMEND_TASK = 10003;

    /**
     * Kept for the inner holders, which use it for navigation, ActionUtils calls and color
     * resources.
     */
    private final Context mContext;
    /**
     * Header data starts null until its setter runs. A null mTaskStatistic collapses the statistic
     * row, a null mAccountCredits hides the credit area, and a null mInstruction skips images and
     * link handling.
     */
    private List<Carousel> mCarousels;
    private TaskStatistic mTaskStatistic;
    /**
     * Credit balance as text, parsed with Float.valueOf on every bind of the new-comer row, so it
     * must be a decimal number or null.
     */
    private String mAccountCredits;
    /**
     * When non-null, at least two entries are expected: index 0 drives the left image and its
     * link, index 1 the right image.
     */
    private List<Instruction> mInstruction;

    public HomeAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Dispatches by holder class, not by position. Header holders ignore item, which is the null
     * placeholder at positions 0 to 2; only SpecialTaskViewHolder receives the task and its
     * position.
     */
    @Override
    public void bindView(SimpleTask item, int position, RecyclerView.ViewHolder holder) {
        if (holder instanceof LogoViewHolder) {
            LogoViewHolder logoViewHolder = (LogoViewHolder) holder;
            logoViewHolder.bind(mCarousels);
        }

        if (holder instanceof TaskStatisticViewHolder) {
            TaskStatisticViewHolder taskStatisticViewHolder = (TaskStatisticViewHolder) holder;
            taskStatisticViewHolder.bind(mTaskStatistic);
        }

        if (holder instanceof SpecialTaskViewHolder) {
            SpecialTaskViewHolder viewHolder = (SpecialTaskViewHolder) holder;
            viewHolder.bind(item, position);
        }
        if (holder instanceof NewComeClassViewHolder) {
            NewComeClassViewHolder viewHolder = (NewComeClassViewHolder) holder;
            viewHolder.bind();
        }
    }

    @Override
    public void setData(ArrayList<SimpleTask> value) {
        // Builds a new list, so the caller's list keeps its own indices; five tasks give eight
        // adapter items, with the tasks at positions 3 to 7.
        ArrayList<SimpleTask> arrayList = new ArrayList<>();
        // Placeholders for the three header rows: logo, new-comer class and task statistic
        arrayList.add(0, null);
        arrayList.add(0, null);
        arrayList.add(0, null);
        arrayList.addAll(value);
        super.setData(arrayList);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a type not listed here; getItemViewType only produces the four listed
        // types.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_LOGO:
                View slideView = LayoutInflater.from(getContext()).inflate(
                        R.layout.view_slide_view, parent, false);
                viewHolder = new LogoViewHolder(slideView);
                break;
            case TYPE_RECOMMEND_TASK:
                View viewSpecialTask = LayoutInflater.from(getContext()).inflate(
                        R.layout.list_item_special_task, parent, false);
                // Anonymous subclass so recommended rows on the home screen show the white
                // platform icon.
                viewHolder = new SpecialTaskViewHolder(viewSpecialTask) {
                    @Override
                    protected boolean isShowWhitePlatformIcon() {
                        return true;
                    }
                };
                break;
            case TYPE_TASK_STATISTIC:
                View taskStatisticView = LayoutInflater.from(getContext()).inflate(
                        R.layout.view_task_statistic, parent, false);
                viewHolder = new TaskStatisticViewHolder(taskStatisticView);
                break;
            // The layout resource id itself serves as the view type for the new-comer row,
            // matching getItemViewType's case 1.
            case R.layout.view_new_come:
                View header = LayoutInflater.from(getContext()).inflate(R.layout.view_new_come, parent, false);
                viewHolder = new NewComeClassViewHolder(header);
                break;
        }
        return viewHolder;
    }

    /**
     * Position 0 is the carousel row because setData puts the header placeholders first; the
     * refresh reaches LogoViewHolder.bind through bindView.
     */
    public void setCarousels(List<Carousel> data) {
        mCarousels = data;
        notifyItemChanged(0);
    }

    /**
     * Stores both values and refreshes only row 1; the parameter has the same name as the field,
     * so the field needs this.
     */
    public void setNewComeClass(String accountCredits, List<Instruction> mInstruction) {
        this.mAccountCredits = accountCredits;
        this.mInstruction = mInstruction;
        notifyItemChanged(1);
    }

    /**
     * Refreshes row 2; passing null collapses the statistic row to zero height on the next bind.
     */
    public void setTaskStatistic(TaskStatistic data) {
        mTaskStatistic = data;
        notifyItemChanged(2);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 are the header rows; every later position is a recommended task,
        // e.g. position 5 holds the third task.
        switch (position) {
            case 0:
                return TYPE_LOGO;
            case 1:
                return R.layout.view_new_come;
            case 2:
                return TYPE_TASK_STATISTIC;
        }
        return TYPE_RECOMMEND_TASK;
    }

    /**
     * Shows two instruction images, the credit balance and a low-credit warning; ButterKnife fills
     * the bound fields in the constructor.
     */
    class NewComeClassViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_left)
        SimpleDraweeView mLeft;
        @Bind(R.id.iv_right)
        SimpleDraweeView mRight;
        @Bind(R.id.remain_credit)
        TextView remainCredit;
        @Bind(R.id.credit)
        TextView mCredit;
        @Bind(R.id.credit_low)
        TextView mCreditLow;
        @Bind(R.id.ll_credit)
        LinearLayout creditContainer;
        /**
         * Kept so a tap on either image can remove a tooltip that is still showing; stays null
         * when no tooltip was made.
         */
        private Tooltip.TooltipView mToolTip;

        public NewComeClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The tooltip appears only while both preference flags are true; onTooltipShown clears
            // both, so holders created after it has appeared skip it.
            if (PrefUtils.getRecommendDryGood(itemView.getContext()) && PrefUtils.getNewComeFirst(itemView.getContext())) {
                showToolTipsDryGood(itemView);
            }
        }

        /**
         * Anchors the tooltip below the left image, using the custom tooltip layout and style; the
         * text uses a <br> line break.
         */
        private void showToolTipsDryGood(View view) {
            mToolTip = Tooltip.make(getContext(),
                    new Tooltip.Builder()
                            .anchor(view.findViewById(R.id.iv_left), Tooltip.Gravity.BOTTOM)
                            .closePolicy(new Tooltip.ClosePolicy()
                                    .insidePolicy(false, true)
                                    .outsidePolicy(false, false), 0)
                            .text("点击这里<br>看看新手教程！")
                            .withCustomView(R.layout.tooltip_top_middle)
                            .withArrow(true)
                            .withOverlay(false)
                            .withStyleId(R.style.ToolTipLayoutDefaultStyle_Custom1)
                            .withCallback(new Tooltip.Callback() {
                                @Override
                                public void onTooltipHidden(Tooltip.TooltipView tooltip) {
                                }

                                @Override
                                public void onTooltipFailed(Tooltip.TooltipView view) {
                                }

                                @Override
                                public void onTooltipClose(Tooltip.TooltipView tooltip, boolean fromUser, boolean containsTouch) {
                                }

                                @Override
                                public void onTooltipShown(Tooltip.TooltipView view) {
                                    PrefUtils.setRecommendDryGood(NewComeClassViewHolder.this.itemView.getContext(), false);
                                    PrefUtils.setNewComeFirst(NewComeClassViewHolder.this.itemView.getContext(), false);
                                }

                                @Override
                                public void onForkClick(Tooltip.TooltipView view) {
                                }

                            })
                            .floatingAnimation(Tooltip.AnimationBuilder.DEFAULT)
                            .build()
            );
            mToolTip.show();
        }

        /**
         * Runs on every bind, so listeners are set again each time and visibility is reset before
         * the credit checks; the listeners read mInstruction and mContext when tapped, not when
         * set.
         */
        public void bind() {
            if (mInstruction != null) {
                // Needs at least two entries; index 1 feeds the right image.
                ImageDisplayUtils.displayImage(mLeft, mInstruction.get(0).image);
                ImageDisplayUtils.displayImage(mRight, mInstruction.get(1).image);
            }
            mRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionUtils.action(mContext, ActionUtils.HOME_PUSH_RECOMMEND);
                    Navigator.startRecommendCargo(mContext);
                    if (mToolTip != null) {
                        mToolTip.remove();
                    }
                }
            });
            mLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionUtils.action(mContext, ActionUtils.HOME_PUSH_NEWCOME);
                    if (mToolTip != null) {
                        mToolTip.remove();
                    }
                    // Link type 0 shows a short toast, 2 opens the first link in a popup web view,
                    // and 3 passes the whole link list to the new-comer image screen; any other
                    // value does nothing.
                    if (mInstruction != null) {
                        switch (mInstruction.get(0).link_type) {
                            case 0:
                                Toast.makeText(mContext, "敬请期待~", Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Navigator.startPopupWebview(mContext, mInstruction.get(0).link.get(0));
                                break;
                            case 3:
                                Navigator.startNewComeImage(mContext, mInstruction.get(0).link);
                                break;
                        }
                    }
                }
            });
            // Both credit text views open the credits screen.
            mCredit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.startMyCreditsActivity(mContext);
                }
            });
            remainCredit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.startMyCreditsActivity(mContext);
                }
            });
            // Reset first because a recycled holder may still be GONE from an earlier bind with
            // null credits.
            creditContainer.setVisibility(View.VISIBLE);
            // Example: null hides both the container and the low warning. "5.5" is above 3, so it
            // gets color_EAA600 and the warning stays hidden. "3" or "2.1" gets color_FF4343 and
            // shows mCreditLow. Text that is not a number makes Float.valueOf throw
            // NumberFormatException.
            if (mAccountCredits == null) {
                creditContainer.setVisibility(View.GONE);
                mCreditLow.setVisibility(View.GONE);
            } else if (Float.valueOf(mAccountCredits) > 3) {
                ColorStateList csl = mContext.getResources().getColorStateList(R.color.color_EAA600);
                mCredit.setTextColor(csl);
                mCredit.setText(mAccountCredits);
                mCreditLow.setVisibility(View.GONE);
            } else {
                ColorStateList csl = mContext.getResources().getColorStateList(R.color.color_FF4343);
                mCredit.setTextColor(csl);
                mCredit.setText(mAccountCredits);
                mCreditLow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows six statistic tiles in a grid and routes taps by tile type.
     */
    class TaskStatisticViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.task_statistic_grid_view)
        TaskStatisticGridView mTaskStatisticGridView;
        @Bind(R.id.container)
        LinearLayout mContainer;

        TaskStatisticViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(TaskStatistic taskStatistic) {
            // Null collapses the container to height 0 rather than hiding it; the next non-null
            // bind restores WRAP_CONTENT.
            if (taskStatistic == null) {
                ViewGroup.LayoutParams params = mContainer.getLayoutParams();
                params.height = 0;
                mContainer.setLayoutParams(params);
                return;
            }

            ViewGroup.LayoutParams params = mContainer.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mContainer.setLayoutParams(params);

            // Tile order is fixed: CREDIT_GET, FINISH_TASK, SHARE_READ, CREDIT_USED, SHARE_GET,
            // READ_GET. Credit values get two decimals, e.g. 12.5 becomes "12.50", with the
            // default locale's decimal separator; counts become plain strings.
            List<TaskStatisticItem> itemList = new ArrayList<>();
            itemList.add(new TaskStatisticItem(TaskStatisticType.CREDIT_GET, String.format("%.2f", Double.valueOf(taskStatistic.creditGet))));
            itemList.add(new TaskStatisticItem(TaskStatisticType.FINISH_TASK, String.valueOf(taskStatistic.finishTask)));
            itemList.add(new TaskStatisticItem(TaskStatisticType.SHARE_READ, String.valueOf(taskStatistic.shareRead)));
            itemList.add(new TaskStatisticItem(TaskStatisticType.CREDIT_USED, String.format("%.2f", Double.valueOf(taskStatistic.creditUsed))));
            itemList.add(new TaskStatisticItem(TaskStatisticType.SHARE_GET, String.valueOf(taskStatistic.shareGet)));
            itemList.add(new TaskStatisticItem(TaskStatisticType.READ_GET, String.valueOf(taskStatistic.readGet)));
            mTaskStatisticGridView.setTaskStatisticItems(itemList);
            // Each tap records an ActionUtils action before navigating. Both credit tiles open the
            // transaction chart for their own type, finish and share-read tiles open the SHARE
            // task list, and share-get and read-get tiles open the MINE list.
            mTaskStatisticGridView.setOnItemClickListener(new TaskStatisticGridView.OnItemClickListener() {
                @Override
                public void onItemClick(TaskStatisticItem item) {
                    switch (item.type) {
                        case CREDIT_GET:
                            ActionUtils.action(itemView.getContext(), ActionUtils.HOME_RECEVIED_CREDIT);
                            Navigator.startTransactionChartActivity(itemView.getContext(), item.type, true, false, true);
                            break;
                        case CREDIT_USED:
                            ActionUtils.action(itemView.getContext(), ActionUtils.HOME_USED_CREDIT);
                            Navigator.startTransactionChartActivity(itemView.getContext(), item.type, true, false, true);
                            break;
                        case FINISH_TASK:
                            ActionUtils.action(itemView.getContext(), ActionUtils.HOME_COMPLETED_TASKS);
                            Navigator.startMyTaskListActivity(itemView.getContext(), MyTaskType.SHARE);
                            break;
                        case SHARE_READ:
                            ActionUtils.action(itemView.getContext(), ActionUtils.HOME_SHARE_READ_COUNT);
                            Navigator.startMyTaskListActivity(itemView.getContext(), MyTaskType.SHARE);
                            break;
                        case SHARE_GET:
                            ActionUtils.action(itemView.getContext(), ActionUtils.HOME_RECEVIED_SHARES);
                            Navigator.startMyTaskListActivity(itemView.getContext(), MyTaskType.MINE);
                            break;
                        case READ_GET:
                            ActionUtils.action(itemView.getContext(), ActionUtils.HOME_READ_COUNT);
                            Navigator.startMyTaskListActivity(itemView.getContext(), MyTaskType.MINE);
                            break;
                    }
                }
            });
        }
    }

    /**
     * Shows the carousel banner with a pager indicator.
     */
    class LogoViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.slider)
        SliderLayout mSlider;
        @Bind(R.id.indicator)
        PagerIndicator mIndicator;
        @Bind(R.id.slider_container)
        FrameLayout mSliderContainer;

        LogoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(List<Carousel> carousels) {
            // With no carousels the container shrinks to 1 pixel high rather than 0; WRAP_CONTENT
            // is restored once data arrives.
            if (Collections.isEmpty(carousels)) {
                ViewGroup.LayoutParams params = mSliderContainer.getLayoutParams();
                params.height = 1;
                mSliderContainer.setLayoutParams(params);
                return;
            }

            ViewGroup.LayoutParams params = mSliderContainer.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mSliderContainer.setLayoutParams(params);


            // Stops cycling and clears old slides first, so a rebind replaces the banner instead
            // of adding to it.
            mSlider.stopAutoCycle();
            mSlider.removeAllSliders();
            // Iterates the adapter's mCarousels, the same list bindView passes in as carousels;
            // entries with an empty image URL get no slide.
            for (final Carousel carousel : mCarousels) {
                String url = carousel.image;
                if (TextUtils.isEmpty(url)) {
                    continue;
                }

                DefaultSliderView sliderView = new DefaultSliderView(mSlider.getContext());
                sliderView
                        .image(url)
                        .empty(R.color.text_color_hint)
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop);
                sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // TASK banners treat link as a task id and open the task detail; every
                        // other type treats link as a URL for the popup web view. Both log a
                        // HOME_BANNER action, plus a second one with SIGNUP appended to its name
                        // when the user is logged in.
                        if (carousel.type == Carousel.RelationType.TASK) {
                            ActionUtils.actionWithMap(getContext(), ActionUtils.HOME_BANNER,
                                    ActionUtils.LINK_TYPE, "task",
                                    ActionUtils.ID_OR_URL, carousel.link);
                            if (AccountUtils.isLoggedIn()) {
                                ActionUtils.actionWithMap(getContext(),
                                        ActionUtils.HOME_BANNER.concat(ActionUtils.SIGNUP),
                                        ActionUtils.LINK_TYPE, "task",
                                        ActionUtils.ID_OR_URL, carousel.link);
                            }

                            Navigator.startTaskDetailActivity(getContext(), carousel.link);
                        } else {
                            ActionUtils.actionWithMap(getContext(), ActionUtils.HOME_BANNER,
                                    ActionUtils.LINK_TYPE, "url",
                                    ActionUtils.ID_OR_URL, carousel.link);
                            if (AccountUtils.isLoggedIn()) {
                                ActionUtils.actionWithMap(getContext(),
                                        ActionUtils.HOME_BANNER.concat(ActionUtils.SIGNUP),
                                        ActionUtils.LINK_TYPE, "url",
                                        ActionUtils.ID_OR_URL, carousel.link);
                            }

                            Navigator.startPopupWebview(getContext(), carousel.link);
                        }
                    }
                });

                mSlider.addSlider(sliderView);
            }

            // The indicator is attached and cycling restarted only after all slides are added.
            mSlider.setCustomIndicator(mIndicator);
            mSlider.start();
        }
    }

}
