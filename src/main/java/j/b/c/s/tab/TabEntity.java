/*
 * Tab data: a title plus drawable ids for both selection states.
 */
package j.b.c.s.tab;

import androidx.annotation.DrawableRes;

public interface TabEntity {

	@DrawableRes
	int getSelectedIcon();

	String getTitle();

	@DrawableRes
	int getUnselectedIcon();

}
