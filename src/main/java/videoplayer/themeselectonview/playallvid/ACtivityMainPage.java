/*
 * Backs a two-page pager. Position 0 builds a new FragmentFolder and every other position a new
 * VideoListFragment, with titles from the Video and rectent string resources.
 */
package videoplayer.themeselectonview.playallvid;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ACtivityMainPage extends FragmentPagerAdapter {

    private Context context;

    public ACtivityMainPage(Context context, FragmentManager fm) {

        super(fm);
        this.context = context;

    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return new FragmentFolder();
        else
            return new VideoListFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0)
            return context.getString(R.string.Video);
        else if (position == 1)
            return context.getString(R.string.rectent);
        // Only positions 0 and 1 exist because getCount returns 2; any other position gets no
        // title.
        return null;
    }
}
