// Stand-in for androidx.core.content.ContextCompat.getColor (as app.theme.ThemeColors); see theme.ThemeColors.
package app.theme;

public class ThemeColors extends theme.ThemeColors {
}
