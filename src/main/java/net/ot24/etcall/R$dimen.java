/*
 * Names dimension resources as int constants for margins, paddings and text sizes. It also holds a
 * family of rel_ entries that pair each pixel size with a _to_dip and a _to_sp constant. The 39
 * values form one unbroken run from 2131165184 to 2131165222, though the fields are listed
 * alphabetically.
 */
package net.ot24.etcall;

public final class R$dimen {
    /**
     * In value order the margins run left, right, up, dowm, from 2131165206 to 2131165209, not in
     * their listed order.
     */
    public static final int margin_dowm=2131165209;
    public static final int margin_left=2131165206;
    public static final int margin_right=2131165207;
    public static final int margin_up=2131165208;
    public static final int padding_large=2131165222;
    public static final int padding_medium=2131165221;
    public static final int padding_small=2131165220;
    /**
     * In every rel_ pair the _to_sp constant has the lower value: rel_320x480_px_16_to_sp is
     * 2131165190, while its _to_dip twin is 2131165201.
     */
    public static final int rel_320x480_px_16_to_dip=2131165201;
    public static final int rel_320x480_px_16_to_sp=2131165190;
    public static final int rel_320x480_px_18_to_dip=2131165202;
    public static final int rel_320x480_px_18_to_sp=2131165191;
    public static final int rel_320x480_px_20_to_dip=2131165203;
    public static final int rel_320x480_px_20_to_sp=2131165192;
    public static final int rel_320x480_px_22_to_dip=2131165204;
    public static final int rel_320x480_px_22_to_sp=2131165193;
    public static final int rel_320x480_px_24_to_dip=2131165205;
    public static final int rel_320x480_px_24_to_sp=2131165194;
    public static final int rel_480x800_px_18_to_dip=2131165195;
    public static final int rel_480x800_px_18_to_sp=2131165184;
    public static final int rel_480x800_px_24_to_dip=2131165196;
    public static final int rel_480x800_px_24_to_sp=2131165185;
    public static final int rel_480x800_px_30_to_dip=2131165197;
    public static final int rel_480x800_px_30_to_sp=2131165186;
    public static final int rel_480x800_px_36_to_dip=2131165198;
    public static final int rel_480x800_px_36_to_sp=2131165187;
    public static final int rel_480x800_px_42_to_dip=2131165199;
    public static final int rel_480x800_px_42_to_sp=2131165188;
    public static final int rel_480x800_px_48_to_dip=2131165200;
    public static final int rel_480x800_px_48_to_sp=2131165189;
    /**
     * The textSize_ values also run out of listed order, from textSize_super at 2131165210 to
     * textSize_maintext at 2131165219.
     */
    public static final int textSize_button=2131165216;
    public static final int textSize_button_back=2131165217;
    public static final int textSize_extrude=2131165212;
    public static final int textSize_maintext=2131165219;
    public static final int textSize_normal=2131165213;
    public static final int textSize_normal_child=2131165214;
    public static final int textSize_notimportant=2131165215;
    public static final int textSize_super=2131165210;
    public static final int textSize_title=2131165211;
    public static final int textSize_user_item=2131165218;
}
