/*
 * Binds a list of Comment objects to rows that show avatar, name, grade label, time, location,
 * like count, text and a nested reply list, or only a tag line when comment_id is 0. setData and
 * addData fill the comments together with a parallel list of reply-expansion flags, and the row
 * count comes from the flag list. Likes go through CommentSupportClickListener and
 * CommentSupportCallback, which read this adapter's activity, supportedMap, type, contentId and
 * source. setContentId should run before rows are bound or touched, because it is the only place
 * the popup menu is created, and that menu is handed to every reply list.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.activities.CommentFloorListFourActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.comment.entity.Comment;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.views.CommentFloorItemFourView;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.feature.helper.CommentHelper;
import app.span.RoundedTagSpan;

public class CommentFloorAdapter extends BaseAdapter {

    Activity activity;

    /**
     * Index i here pairs with index i in expandedFlags, so both lists must change together.
     */
    protected List<Comment> entities = new LinkedList<Comment>();
    /**
     * 当前评论下的点赞评论ID列表
     */
    HashMap<Long, Boolean> supportedMap;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Raw screen Y of the last ACTION_DOWN on any row; every row shares it, and ACTION_UP reads it
     * to tell a tap from a scroll and to place the popup menu.
     */
    private float lastTouchY;
    String source;
    int type;
    private String title;
    /**
     * Null until setContentId creates it; passed to every reply list.
     */
    private com.drabetro.cloud.views.CommentPopupMenu popupMenu;
    /**
     * Set by setContentId; passed to reply lists and option dialogs, and used by the like callback
     * when it saves liked state.
     */
    long contentId;

    /**
     * One flag per comment telling whether its reply list was opened with show all; getCount and
     * getItem read this list, so getItem returns that flag, not the Comment.
     */
    private List<Boolean> expandedFlags = new ArrayList<Boolean>();
    /**
     * Set by setChosenMap and passed unchanged to reply lists and the comment options dialog.
     */
    private HashMap<Long, Boolean> chosenMap;

    public CommentFloorAdapter(Activity activity, String source, int type, String title) {
        this.activity = activity;
        this.source = source;
        this.type = type;
        this.title = title;
    }

    @Override
    public int getCount() {
        return expandedFlags.size();
    }

    @Override
    public Object getItem(int position) {
        return expandedFlags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View retView;
        FloorHolder holder;
        // A fresh row is inflated and its views cached in a FloorHolder; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            holder = new FloorHolder();
            retView = LayoutInflater.from(activity).inflate(R.layout.adp_comment_floor_four, null);
            holder.icon = retView.findViewById(R.id.comment_floor_item_icon);
            holder.name = retView.findViewById(R.id.comment_floor_item_name);
            holder.datetime = retView.findViewById(R.id.comment_floor_item_datetime);
            holder.content = retView.findViewById(R.id.comment_floor_item_content);
            holder.floorView = retView.findViewById(R.id.comment_floor_item_floor);
            holder.tagView = retView.findViewById(R.id.comments_tag_tv);
            // The tag background takes the theme gradient once per inflated row; recycled rows
            // keep it.
            GradientDrawable shape = (GradientDrawable) holder.tagView.getBackground();
            int[] themeGradientColor = TemplateManager.getGradientThemeColor(activity);
            shape.setColors(themeGradientColor);
            holder.contentLayout = retView.findViewById(R.id.comment_floor_item_content_layout);
            holder.location = retView.findViewById(R.id.comment_floor_item_location);
            holder.locationIcon = retView.findViewById(R.id.comment_floor_item_location_icon);
            holder.like = retView.findViewById(R.id.comment_floor_item_like);
            holder.likeIcon = retView.findViewById(R.id.comment_floor_item_like_icon);
            holder.likeLayout = retView.findViewById(R.id.ll_comment_floor_item_like);
            holder.fullTextLayout = retView.findViewById(R.id.ll_full_text);
            holder.fullText = retView.findViewById(R.id.tv_full_text);
            holder.fullTextIcon = retView.findViewById(R.id.iv_full_text);
            holder.gradeName = retView.findViewById(R.id.gradeNameTV);
            retView.setTag(holder);
        } else {
            retView = convertView;
            holder = (FloorHolder) retView.getTag();
        }

        final Comment entity = entities.get(position);
        // comment_id 为 0 的条目只显示标签文字
        if (0 == entity.comment_id) {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
            holder.tagView.setText(entity.content);
            // Clearing the touch listener stops a handler left from an earlier comment row from
            // opening the menu on a tag row.
            retView.setOnTouchListener(null);
        } else {
            holder.tagView.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);

            // 显示回复列表
            if (null != entity.comments && 0 != entity.comments.size()) {
                holder.floorView.setVisibility(View.VISIBLE);
                // The listener captures this bind's position; show all marks that comment expanded
                // and rebinds, so the next bindData receives true.
                holder.floorView.setOnShowAllListener(new CommentFloorItemFourView.OnShowAllListener() {

                    @Override
                    public void onShowAll() {
                        expandedFlags.set(position, true);
                        notifyDataSetChanged();
                    }
                });
                // Replies are copied into a new list, and the full reply count and this position's
                // expansion flag are passed along.
                holder.floorView.bindData(activity, new ArrayList<Comment>(entity.comments), entity.comments.size(), expandedFlags.get(position),
                        popupMenu, contentId, source, type, title, chosenMap);
            } else {
                holder.floorView.setVisibility(View.GONE);
            }
            // Template 5 uses a dark name color and other templates blue; a grade color found
            // further down can replace it before it is set again.
            int nameColor = TemplateManager.getTemplates(activity) == 5 ? activity.getResources().getColor(R.color.color_222222) : activity.getResources().getColor(
                    R.color.color_0a78cd);
            holder.name.setTextColor(nameColor);
            holder.name.setText(entity.passport.nickname);
            imageLoader.displayImage(entity.passport.img_url, holder.icon, ImageOptionsUtils.getHeadOptions());

            // With the system comment mode on, create_time is taken as seconds and multiplied by
            // 1000, so 1,700,000,000 becomes 1,700,000,000,000 ms; otherwise it is passed
            // unchanged.
            String timeline = ActivityUtils.isOpenSysComment(activity) ?
                    TimerUtils.friendly_time_comment(activity, entity.create_time * 1000L) : TimerUtils.friendly_time_comment(activity, entity.create_time);
            String location = entity.ip_location;
            holder.datetime.setText(timeline);
            holder.location.setText(TextUtils.isEmpty(location) ? activity.getString(R.string.unknown) : location);
            BgTool.setTextColorAndIcon(activity, holder.locationIcon, R.string.text_icon_comment_location, com.zt.player.R.color.color_999999, true);
            // INVISIBLE rather than GONE keeps the like area's space when likes are hidden.
            if (ActivityUtils.isOpenSysComment(activity)) {
                holder.likeLayout.setVisibility(View.VISIBLE);
            } else {
                holder.likeLayout.setVisibility(View.INVISIBLE);
            }
            // A liked comment gets the second gradient theme color and the filled icon, any other
            // gets gray and the outline icon; both choices ask CommentHelper with the same
            // supportedMap.
            int likeColor = CommentHelper.isSupported(entity, supportedMap) ? TemplateManager
                    .getGradientThemeColor(activity)[1] : activity.getResources().getColor(R.color.color_979797);
            int likeIconId = CommentHelper.isSupported(entity, supportedMap) ? R.string.text_icon_comment_supported : R.string.text_icon_comment_support;
            BgTool.setTextColorAndIcon(activity, holder.likeIcon, likeIconId, likeColor);
            // A new listener per bind ties the like click to this comment and this holder.
            holder.likeLayout.setOnClickListener(new CommentSupportClickListener(this, entity, holder));
            holder.like.setText(entity.support_count + "");
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // After a delete, a toast shows and the list reloads only when the host is
                    // CommentFloorListFourActivity; this adapter's own lists are not changed here.
                    CommentHelper.showCommentOptions(activity, contentId, source, type, title, entity,
                            chosenMap, new CommentHelper.OnDeleteListener() {
                                @Override
                                public void onDelete() {
                                    ToastUtils.show(activity, activity.getString(R.string.delete_success));
                                    if (activity instanceof CommentFloorListFourActivity) {
                                        ((CommentFloorListFourActivity) activity).refreshList();
                                    }
                                }
                            });
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            if (entity.is_top) {
                // 置顶评论在内容前加置顶标签
                SpannableString span = new SpannableString("   ");
                Drawable bitmapsTopTag = retView.getContext().getResources().getDrawable(R.drawable.live_chat_top_pic);
                bitmapsTopTag.setBounds(0, 0, retView.getContext().getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_31DP), retView.getContext().getResources()
                        .getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_14DP));
                RoundedTagSpan imageSpan = new RoundedTagSpan(bitmapsTopTag);
                span.setSpan(imageSpan, 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.content.setText(span);
                holder.content.append("  " + entity.content);

            } else {

                holder.content.setText(entity.content);
            }

            final FloorHolder contentHolder = holder;
            //评论在5行内显示不完就显示全文收起
            String contentText = holder.content.getText() != null ? holder.content.getText().toString() : "";
            // Compares the single-line width of the whole text with five times the usable line
            // width, screen width minus 77dp. On a 1080 px screen at density 3, 77dp is 231 px, a
            // line is 849 px, and the toggle shows once the text measures over 4245 px. This is a
            // width estimate, not a measured line count.
            if (holder.content.getPaint().measureText(contentText) > (ScreenUtils.getScreenWidth(activity) - activity.getResources().getDimension(com.zt.player.R.dimen.DIMEN_77DP)) * 5) {
                holder.fullTextLayout.setVisibility(View.VISIBLE);
                // A recycled row shows this comment's own state: lines, toggle text and arrow.
                holder.content.setMaxLines(entity.isShowAll ? Integer.MAX_VALUE : 5);
                holder.fullText.setText(entity.isShowAll ? R.string.put_away : R.string.full_text);
                // With no duration and fillAfter set, the arrow jumps straight to 0 or 180 degrees
                // to match the stored state.
                RotateAnimation arrowState = new RotateAnimation(0, entity.isShowAll ? 180 : 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                arrowState.setFillAfter(true);
                holder.fullTextIcon.startAnimation(arrowState);
                // Each click flips entity.isShowAll so the state outlives recycling, turns the
                // arrow over 350 ms and switches between five lines and no limit.
                holder.fullTextLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        contentHolder.content.clearAnimation();
                        contentHolder.content.getHeight();
                        if (entity.isShowAll) {
                            entity.isShowAll = false;
                            contentHolder.content.getLineHeight();
                            RotateAnimation rotateAnimation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setDuration(350);
                            rotateAnimation.setFillAfter(true);
                            contentHolder.fullTextIcon.startAnimation(rotateAnimation);
                            contentHolder.fullText.setText(R.string.full_text);
                            contentHolder.content.setMaxLines(5);

                        } else {
                            entity.isShowAll = true;
                            contentHolder.content.getLineHeight();
                            contentHolder.content.getLineCount();
                            RotateAnimation rotateAnimation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                            rotateAnimation.setDuration(350);
                            rotateAnimation.setFillAfter(true);
                            contentHolder.fullTextIcon.startAnimation(rotateAnimation);
                            contentHolder.fullText.setText(R.string.put_away);
                            contentHolder.content.setMaxLines(Integer.MAX_VALUE);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else {
                holder.fullTextLayout.setVisibility(View.GONE);
            }

            //评论者身份显示
            if (entity.passport != null && entity.passport.level != null && !TextUtils.isEmpty(entity.passport.level.getName())) {

                String gradeName = entity.passport.level.getName();
                holder.gradeName.setText(gradeName);
                holder.gradeName.setVisibility(View.VISIBLE);
                String name_color = entity.passport.level.getName_color();

                if (!TextUtils.isEmpty(name_color)) {
                    // parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException
                    // on a string it cannot parse.
                    nameColor = Color.parseColor(name_color);
                }

            } else {
                //身份名称为空，就是普通用户，不显示等级名称
                holder.gradeName.setVisibility(View.GONE);

            }
            //有等级颜色时按接口颜色，否则使用默认颜色
            holder.name.setTextColor(nameColor);


            // Returning true consumes every touch on the row. A release within 5 px of vertical
            // travel from the press counts as a tap and opens the popup at the press's raw Y, but
            // only when the system comment mode is off.
            retView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            lastTouchY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_UP:
                            if (Math.abs(event.getRawY() - lastTouchY) < 5) {
                                if (!ActivityUtils.isOpenSysComment(activity)) {
                                    popupMenu.show(v, (int) lastTouchY, entity);
                                }
                            }
                            break;
                    }
                    return true;
                }
            });
        }
        return retView;
    }

    /**
     * Appends the comments and one collapsed flag per comment so both lists keep the same length;
     * null is ignored.
     */
    public void addData(List<Comment> items) {
        if (null == items) {
            return;
        }

        this.entities.addAll(items);
        for (int i = 0; i < items.size(); ++i) {
            expandedFlags.add(false);
        }

        notifyDataSetChanged();
    }

    /**
     * Rebinds so like icons and colors follow the new map.
     */
    public void setSupportedMap(HashMap<Long, Boolean> supportedMap) {
        this.supportedMap = supportedMap;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself as the comments and resets every reply list to collapsed;
     * null leaves the old data in place.
     */
    public void setData(List<Comment> items) {
        if (null == items) {
            return;
        }
        this.entities = items;

        expandedFlags.clear();
        for (int i = 0; i < items.size(); ++i) {
            expandedFlags.add(false);
        }

        notifyDataSetChanged();
    }

    /**
     * The new map reaches reply lists and option dialogs on the rebind that notifyDataSetChanged
     * triggers.
     */
    public void setChosenMap(HashMap<Long, Boolean> map) {
        this.chosenMap = map;
        notifyDataSetChanged();
    }

    /**
     * Caches one row's views; likeIcon is the only field without private, and
     * CommentSupportCallback reads it from outside this class.
     */
    class FloorHolder {
        private RelativeLayout contentLayout;
        private TextView tagView;
        private ImageView icon;
        private TextView name;
        private TextView datetime;
        private TextView content;
        private CommentFloorItemFourView floorView;
        private TextView like;
        TextView likeIcon;
        private TextView location;
        private TextView locationIcon;
        private LinearLayout likeLayout;
        private LinearLayout fullTextLayout;
        private TextView fullText;
        private ImageView fullTextIcon;
        private TextView gradeName;

        private FloorHolder() {
        }
    }

    /**
     * The popup menu is built only on the first call, so later calls change contentId for dialogs
     * and reply lists while the menu keeps the id it was built with.
     */
    public void setContentId(long contentId) {
        this.contentId = contentId;
        if (popupMenu == null) {
            popupMenu = new com.drabetro.cloud.views.CommentPopupMenu(activity, contentId, source, type);
        }
    }
}
