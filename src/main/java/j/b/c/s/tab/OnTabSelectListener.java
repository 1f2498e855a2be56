/*
 * Tab tap callbacks: select for a new tab, reselect for the current one.
 */
package j.b.c.s.tab;

public interface OnTabSelectListener {

	void onTabReselect(int position);

	void onTabSelect(int position);

}
