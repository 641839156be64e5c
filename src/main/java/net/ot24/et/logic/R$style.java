/*
 * Names nine style constants, 2131361792 to 2131361800 without gaps; declaration order differs
 * from value order, e.g. EtWelcomeTheme is 2131361793 though listed after EtDialog (2131361794).
 */
package net.ot24.et.logic;

public final class R$style {
public static final int AppTheme=2131361792;
public static final int EtDialog=2131361794;
public static final int EtDialogWindowTitle=2131361795;
public static final int EtWelcomeTheme=2131361793;
public static final int animForActivityCover=2131361797;
public static final int animForActivityfade=2131361799;
public static final int animForActivityScale=2131361800;
public static final int BaseThemeforAnimbyCover=2131361796;
public static final int BaseThemeforAnimbyfade=2131361798;
}
