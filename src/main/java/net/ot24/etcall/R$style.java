/*
 * Names nine style and theme resources as int constants. Unlike most of the other classes, they
 * are listed in value order, 2131361792 through 2131361800, with no gaps.
 */
package net.ot24.etcall;

public final class R$style {
	public static final int AppTheme = 2131361792;
	public static final int EtWelcomeTheme = 2131361793;
	public static final int EtDialog = 2131361794;
	public static final int EtDialogWindowTitle = 2131361795;
	public static final int BaseThemeforAnimbyCover = 2131361796;
	public static final int animForActivityCover = 2131361797;
	public static final int BaseThemeforAnimbyfade = 2131361798;
	public static final int animForActivityfade = 2131361799;
	public static final int animForActivityScale = 2131361800;
}
