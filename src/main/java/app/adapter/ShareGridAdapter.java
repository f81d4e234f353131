package app.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.entities.ShareModuleEntity;
import com.drabetro.cloud.utils.PosterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The share sheet's grid: one entry per ShareModuleEntity type (1 WeChat, 2 Moments, 3 Weibo, 4 QQ,
 * 5 QZone, 6 copy link, 7 sound switch, 8 poster, 9 save picture), a round mark of its colour over
 * its name.
 */
public class ShareGridAdapter extends AreaListAdapter<ShareModuleEntity> {
    /**
     * Order sets the type: index i is type i + 1, so Wechat is 1 and QZone 5. Reordering changes
     * each entry's colour and name.
     */
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME, QQ.NAME, QZone.NAME};
    /**
     * Indexed by type. Index 0 is unused, since types start at 1. The 10 entries cover types up to
     * 9.
     */
    private static final int[] COLORS = {0, 0xff1aad19, 0xff7bc043, 0xffe6162d, 0xff12b7f5, 0xfffbc02d,
            0xff607d8b, 0xff8e24aa, 0xfff7423c, 0xff3b7dd8};
    private boolean showEditor;
    private boolean soundEnabled;

    public ShareGridAdapter(Context context) {
        loadShareModules(context, false);
    }

    public ShareGridAdapter(Context context, boolean showEditor, int appId) {
        // Must precede the load, which reads showEditor. Swapped, the sound switch would never be
        // added.
        this.showEditor = showEditor;
        loadShareModules(context, PosterUtils.isPosterEnabled(appId));
    }

    /** The registered platforms, copy link, the sound switch with the editor, the poster for an article. */
    protected void loadShareModules(Context context, boolean textNews) {
        List<ShareModuleEntity> modules = new ArrayList<>();
        for (int i = 0; i < PLATFORMS.length; i++) {
            // Platforms not registered with ShareSDK are left out, so there may be fewer than five
            // platform cells. Their types still follow PLATFORMS.
            if (ShareSDK.getPlatform(PLATFORMS[i]) != null) {
                modules.add(new ShareModuleEntity(i + 1));
            }
        }
        // Copy link is always added, so the grid is never empty.
        modules.add(new ShareModuleEntity(6));
        if (showEditor) {
            modules.add(new ShareModuleEntity(7));
        }
        if (textNews) {
            modules.add(new ShareModuleEntity(8));
        }
        setItems(context, modules);
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
        // Redraws so the sound entry's text follows the new state.
        notifyDataSetChanged();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_share_grid, parent, false));
        int type = getItem(position).type;
        // share_module_names is indexed by type. It needs entries from 0 up to the largest type in
        // use.
        view.setText(type == 7 && !soundEnabled ? context.getString(R.string.share_sound_on)
                : context.getResources().getStringArray(R.array.share_module_names)[type]);
        int size = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_38DP);
        // A radius of half the size makes the mark a circle. For example, a size of 114 px gives a
        // radius of 57.
        GradientDrawable mark = ShapeUtils.createRectangleGradientDrawable(size / 2f, COLORS[type]);
        // Without a set size the drawable has no intrinsic size, and
        // setCompoundDrawablesWithIntrinsicBounds would draw nothing.
        mark.setSize(size, size);
        view.setCompoundDrawablesWithIntrinsicBounds(null, mark, null, null);
        return view;
    }
}
