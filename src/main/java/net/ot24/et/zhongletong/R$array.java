/*
 * Maps array resource names to ids of type 0x0B; setting_select_call_handle_items, 0x7F0B0000, is
 * entry 0.
 */
package net.ot24.et.zhongletong;

public final class R$array {
    public static final int UMageList = 2131427330;
    public static final int UMgenderList = 2131427331;
    public static final int setting_select_call_dialog_items = 2131427329;
    public static final int setting_select_call_handle_items = 2131427328;
}
