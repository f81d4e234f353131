package app.cloud.modules.special.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.lornerio.ui.AskDetailFragment;

import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.cjy.fragment.ContainerFragment;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.SpecialItemListEntity;
import com.drabetro.cloud.fragments.SpecialNewsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a topic, one a tag, titled with the tag's name: the ask form for an "ask" tag,
 * the member's own questions for an "askdetail" tag, else the tag's news.
 */
public class SpecialPagerAdapter extends FragmentPagerAdapter {
    /**
     * fragments and titles stay in step: index i holds tag i's page and its tab title.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public SpecialPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTagList(Context context, List<SpecialItemListEntity.TagListEntity> tagList, NewItem newItem) {
        fragments.clear();
        titles.clear();
        // A null tag list leaves no pages, so getCount is 0.
        for (SpecialItemListEntity.TagListEntity tag : tagList == null ? new ArrayList<SpecialItemListEntity.TagListEntity>() : tagList) {
            BaseFragment fragment;
            // Tag types must match exactly; any other type, null included, becomes a news page.
            if ("ask".equals(tag.type)) {
                fragment = new ContainerFragment();
            } else if ("askdetail".equals(tag.type)) {
                fragment = new AskDetailFragment();
            } else {
                fragment = new SpecialNewsFragment();
                Bundle args = new Bundle();
                // Only news pages get the tag id; the two ask pages take no arguments.
                args.putString("tagid", tag.getTagid());
                fragment.setArguments(args);
            }
            fragments.add(fragment);
            titles.add(tag.name);
        }
        notifyDataSetChanged();
    }

    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
