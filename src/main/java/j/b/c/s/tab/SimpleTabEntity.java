/*
 * Value holder for TabEntity whose getters return the constructor's title and icon ids; the public
 * fields can be changed later.
 */
package j.b.c.s.tab;

public class SimpleTabEntity implements TabEntity {

	public String title;
	public int selectedIcon;
	public int unselectedIcon;

	public SimpleTabEntity(String title, int selectedIcon, int unselectedIcon) {
		this.title = title;
		this.selectedIcon = selectedIcon;
		this.unselectedIcon = unselectedIcon;
	}

	@Override
	public int getSelectedIcon() {
		return this.selectedIcon;
	}

	@Override
	public String getTitle() {
		return this.title;
	}

	@Override
	public int getUnselectedIcon() {
		return this.unselectedIcon;
	}
}
