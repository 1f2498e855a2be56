/*
 * Click handler for a CommonTabLayout's tab views that either switches tabs or reports a reselect.
 */
package j.b.c.s.tab;

import android.view.View;

import com.obdator.play.view.tablayout.CommonTabLayout;

public class TabClickListener implements View.OnClickListener {

	public final CommonTabLayout layout;

	public TabClickListener(CommonTabLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		// Each tab view must carry its position as an Integer tag; a missing tag fails on
		// unboxing.
		int position = (Integer) v.getTag();
		CommonTabLayout commonTabLayout = layout;
		// A differing position switches tabs and then calls onTabSelect; an equal one only calls
		// onTabReselect.
		if (commonTabLayout.g != position) {
			commonTabLayout.setCurrentTab(position);
			OnTabSelectListener onTabSelectListener = layout.b0;
			if (onTabSelectListener != null) {
				onTabSelectListener.onTabSelect(position);
			}
		} else {
			OnTabSelectListener onTabSelectListener = commonTabLayout.b0;
			if (onTabSelectListener != null) {
				onTabSelectListener.onTabReselect(position);
			}
		}
	}
}
