/*
 * Shows platform accounts as card rows in a slide-aware recycler list, each with a name,
 * description, avatar, background image and follow icon. onCreateViewHolder inflates the card
 * layout and gives each new holder the item listener stored by setItemListener, so that listener
 * must be set before holders are created. onBindViewHolder fills the holder's public views and
 * sizes the card margins and the background from the screen width. Follow-icon taps go to a
 * separate listener, set through setFollowListener and read when the tap happens.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.utils.ImageDisplayUtils;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.views.IndividuationPlatformView;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zt.player.R;

public class IndividuationPlatformAdapter extends SlideItemListenerHolder<PlatformDetailEntity> {
    /**
     * Kept in this class's own field and read in onCreateViewHolder. Holders created while it is
     * null receive null.
     */
    private SlideItemListener itemListener;
    public IndividuationPlatformAdapter(Context context) {
        this.context = context;
    }
    /**
     * Receives follow-icon taps with the bound position; the null check at click time makes it
     * optional.
     */
    private IndividuationPlatformView.OnFollowClickListener followListener;

    @Override
    public void setItemListener(SlideItemListener itemListener) {
        this.itemListener = itemListener;
    }


    @Override
    public SlideItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(com.cj.yun.laohekou.R.layout.individuation_platform_item, parent, false);
        return new PlatformViewHolder(view, itemListener);
    }

    @Override
    public void onBindViewHolder(SlideItemViewHolder viewHolder, final int position) {
        PlatformViewHolder holder = (PlatformViewHolder) viewHolder;
        holder.nameView.setText(items.get(position).getAccountName());
        holder.descView.setText(items.get(position).getDesc());
        ImageLoader.getInstance().displayImage(items.get(position).getAvatar(), holder.userIconView, ImageOptionsUtils.getHeadOptions());
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // These casts depend on the layout: the card must be the item's root view inside the
        // RecyclerView, and the background image must be a child of a RelativeLayout.
        RecyclerView.LayoutParams cardViewParams = (RecyclerView.LayoutParams) holder.cardView.getLayoutParams();
        RelativeLayout.LayoutParams bgParams = (RelativeLayout.LayoutParams) holder.bgImageView.getLayoutParams();
        // 左右各留10dp
        cardViewParams.setMargins((int) context.getResources().getDimension(R.dimen.DIMEN_10DP), 0, (int) context.getResources().getDimension(R.dimen.DIMEN_10DP), 0);
       // 图片宽是屏幕宽度-2*58dp
        bgParams.width = (int) (screenWidth -  (context.getResources().getDimension(R.dimen.DIMEN_58DP) * 2));
        // 背景宽高比16：9
        bgParams.height = (bgParams.width) / 16 * 9;
        // Card margins and background size are recomputed and reapplied on every bind, even though
        // they depend only on the screen width.
        holder.bgImageView.setLayoutParams(bgParams);
        holder.cardView.setLayoutParams(cardViewParams);
        // The default drawable is used when bgmode is 0 or the background URL is empty. Otherwise
        // the URL is loaded and the default drawable is passed along with it.
        if(items.get(position).getBgmode() == 0 || StringUtils.isEmpty(items.get(position).getBgimg())){
            holder.bgImageView.setImageResource(com.cj.yun.laohekou.R.drawable.platform_home_default_bg);
        }else{
            // The height is computed with integer division before multiplying. For example, a
            // width of 732 px gives 732 / 16 = 45, and 45 * 9 = 405.
            ImageDisplayUtils.displayImage(context, items.get(position).getBgimg(),holder.bgImageView,com.cj.yun.laohekou.R.drawable.platform_home_default_bg,ImageOptionsUtils.getListOptions(1));
        }
        // Only an issubscribed value of 0 shows the follow icon; any other value hides it without
        // keeping its space.
        if(items.get(position).getIssubscribed() == 0){
            holder.followIconView.setVisibility(View.VISIBLE);
        }else{
            holder.followIconView.setVisibility(View.GONE);
        }
        // A new click listener is attached on each bind and captures that bind's position.
        holder.followIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(followListener != null){
                    followListener.onFollowClick(view, position);
                }
            }
        });

    }

    /**
     * The fields are public so that onBindViewHolder can set them directly after the cast.
     */
    public static class PlatformViewHolder extends SlideItemViewHolder {

        public TextView nameView;
        public TextView descView;
        public ImageView bgImageView;
        public ImageView followIconView;
        public ImageView userIconView;
        public CardView cardView;

        public PlatformViewHolder(View convertView, SlideItemListener listener) {
            super(convertView, listener);
            nameView = convertView.findViewById(com.cj.yun.laohekou.R.id.individuation_platform_name_tv);
            descView = convertView.findViewById(com.cj.yun.laohekou.R.id.individuation_platform_introduction_tv);
            bgImageView = convertView.findViewById(com.cj.yun.laohekou.R.id.individuation_platform_iv);
            followIconView = convertView.findViewById(com.cj.yun.laohekou.R.id.individuation_platform_follow_iv);
            userIconView = convertView.findViewById(com.cj.yun.laohekou.R.id.individuation_platform_user_icon);
            cardView = convertView.findViewById(com.cj.yun.laohekou.R.id.individuation_platform_item);
        }
    }
    public void setFollowListener(IndividuationPlatformView.OnFollowClickListener listener){
        this.followListener = listener;
    }

}
