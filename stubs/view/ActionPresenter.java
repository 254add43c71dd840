// Stand-in for the action menu presenter.
package view;

import menu.MenuModel;
import menu.MenuPresenterCallback;

public class ActionPresenter {
    public MenuModel menu;
    public MenuPresenterCallback callback;
}
