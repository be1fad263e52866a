/*
 * Shows the first-run intro as a ViewPager whose pages are plain TextViews built from the
 * intro_pages string array. The adapter creates a page when the pager asks and removes it when the
 * pager drops it. IntroFinishListener gets the index of the last page to decide when to close.
 */
package com.caldatro.arrows.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caldatro.arrows.R;

import app.observers.IntroFinishListener;

/**
 * Introduction shown on the first run: one page per intro text; selecting the last page closes it.
 */
public class MainIntroActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Read once; the array's length fixes getCount and the last index passed below.
        final String[] pages = getResources().getStringArray(R.array.intro_pages);
        setContentView(R.layout.activity_intro);
        final ViewPager pager = findViewById(R.id.intro_pager);
        pager.setAdapter(new PagerAdapter()
        {
            @Override
            public int getCount()
            {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
            {
                // instantiateItem returns the page view itself as the key object, so an identity
                // check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position)
            {
                TextView page = new TextView(MainIntroActivity.this);
                page.setText(pages[position]);
                page.setTextAppearance(R.style.TextAppearance_AppCompat_Large);
                // These values are raw pixels, not density-independent units.
                page.setPadding(48, 48, 48, 48);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
            {
                // Undoes the addView in instantiateItem; without it the pager would keep dropped
                // pages as children.
                container.removeView((View) object);
            }
        });
        // With an empty array this index is -1 and the pager has no pages.
        pager.addOnPageChangeListener(new IntroFinishListener(this, pages.length - 1));
    }
}
