package net.ot24.et.sqtlib.ui.setting.account;

/**
 * 套餐信息：BalanceActivity.packageList 的元素类型，该列表从未被填充或读取。
 */
class PInfo {
}
