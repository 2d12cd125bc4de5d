/*
 * Draws a row of equal-width tabs inside a horizontal LinearLayout that fills this FrameLayout,
 * each tab inflated from the common_tab layout with an icon and a title. setTabEntities copies the
 * given entities, rebuilds one child view per entity in the same order, and then repaints the
 * selection. Later code reads child i as the view for entity i, so the two lists must stay in
 * step. currentTab holds the selected index and starts at 0. setCurrentTabType moves it by tab
 * type, and updateTabSelection recolors the titles and swaps the icons to match.
 */
package dranerel.weather.home.tab;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dranerel.weather.R;
import dranerel.weather.home.tab.entity.TabEntity;

public class CommonTabLayout extends FrameLayout{

    LinearLayout tabContainer;

    OnTabSelectListener listener = null;

    private List<TabEntity> tabEntities = new ArrayList<>();

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public CommonTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public CommonTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Turns on onDraw for this FrameLayout and lets children draw outside its bounds and
        // padding.
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams richf = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(tabContainer, richf);

    }


    public void setTabEntities(List<TabEntity> tabEntities) {
        // Null or empty input returns at once, leaving the current tabs and views untouched.
        if (tabEntities == null || tabEntities.size() <= 0) {
            return;
        }

        // Copied into the field, so later changes to the caller's list do not change the tabs.
        this.tabEntities.clear();
        this.tabEntities.addAll(tabEntities);

        // Old tab views are removed before inflating, so a second call replaces the tabs rather
        // than appending to them.
        tabContainer.removeAllViews();
        for (int index = 0; index < this.tabEntities.size(); ++index) {
            View tabView = View.inflate(getContext(), R.layout.common_tab, null);
            TabEntity tabEntity = this.tabEntities.get(index);
            ImageView tabAvatarImg = (ImageView) tabView.findViewById(R.id.common_tab_image_view);
            TextView tabTitleText = (TextView)tabView.findViewById(R.id.common_tab_text_view);

            // If the layout lacks either view or the entity is null, the tab is still added, but
            // without a title or icon.
            if (tabTitleText != null && tabAvatarImg != null && tabEntity != null) {
                    tabTitleText.setText(tabEntity.title);
                tabAvatarImg.setImageResource(tabEntity.normalIconRes);
            }

            // Each tab view gets its own TabClickListener, constructed with this layout.
            tabView.setOnClickListener(new TabClickListener(this));

            //画Item
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            // Width 0 with weight 1 splits the row evenly, so three tabs each take a third.
            lp.weight = 1;
            lp.gravity = Gravity.CENTER;
            tabContainer.addView(tabView, index, lp);
        }

        // currentTab is not reset here, so a new list keeps the old index; an index past the new
        // size matches no tab, and every tab is drawn unselected.
        updateTabSelection(currentTab);
    }

    /**
     * 刷新每个Tab的文字颜色和图标
     */
    final void updateTabSelection(int index) {
        // Expects child i to exist for each entity, which setTabEntities guarantees.
        for (int i = 0; i < this.tabEntities.size(); ++i) {
            View tabView = tabContainer.getChildAt(i);
            ImageView tabAvatarImg = (ImageView) tabView.findViewById(R.id.common_tab_image_view);
            TextView tabTitleText = (TextView)tabView.findViewById(R.id.common_tab_text_view);
            if (tabTitleText != null) {
                // The selected title gets the first color and every other title the second.
                tabTitleText.setTextColor(Color.parseColor(i == index ? "#4791ff" : "#666666"));
            }

            TabEntity tabEntity = getTabEntity(i);
            if (tabAvatarImg != null && tabEntity != null) {
                tabAvatarImg.setImageResource(i == index ? tabEntity.selectedIconRes : tabEntity.normalIconRes);
            }
        }
    }


    public TabEntity getCurrentTabEntity() {
        return getTabEntity(currentTab);
    }

    /**
     * The first entity whose tabType matches wins. If none matches, currentTab and the display
     * stay as they were. Before setTabEntities the list is empty, so nothing happens.
     */
    public void setCurrentTabType(HomeTab currentTabType) {
        for (int index = 0; index < this.tabEntities.size(); ++index) {
            TabEntity tabEntity = tabEntities.get(index);
            if (tabEntity.tabType == currentTabType) {
                currentTab = index;
                updateTabSelection(currentTab);
                break;
            }
        }
    }

    /**
     * An out-of-range index gives null instead of throwing, so getCurrentTabEntity returns null
     * while there are no tabs.
     */
    final TabEntity getTabEntity(int index) {
        if (index < 0 || index >= this.tabEntities.size()) {
            return null;
        }
        return this.tabEntities.get(index);
    }

    /**
     * Index into tabEntities, shared by the selection methods; the default of 0 selects the first
     * tab.
     */
    int currentTab;

    public interface OnTabSelectListener {
        void onTabSelect(TabEntity entity);
        void onTabReselect(TabEntity entity);
    }
}
