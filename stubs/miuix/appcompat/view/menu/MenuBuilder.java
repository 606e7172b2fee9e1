// Stand-in for miuix.appcompat.view.menu.MenuBuilder (MIUI SDK's menu model, not served): only the type
// the menu callbacks are declared with; no caller builds one.
package miuix.appcompat.view.menu;

public class MenuBuilder {
}
