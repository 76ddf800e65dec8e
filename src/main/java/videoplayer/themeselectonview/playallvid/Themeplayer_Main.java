package videoplayer.themeselectonview.playallvid;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

/**
 * The two pages of ACtivityMainPage, albums and all videos, with their titles in a tab strip.
 */
public class Themeplayer_Main extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.themeplayer_main);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new ACtivityMainPage(this, getSupportFragmentManager()));
    }
}
