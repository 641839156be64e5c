/*
 * Orders CallLogs newest first, by the date of the first CallItem in each phone list.
 */
package net.ot24.et.sqtlib.ui.calllog;

import java.util.Comparator;

import net.ot24.et.logic.entity.CallItem;
import net.ot24.et.logic.entity.CallLogs;

//通话记录比较器
class CallLogComparator implements Comparator<Object> {


    CallLogComparator() {

    }

    // 根据item的时间倒序排列
    public int compare(Object lhs, Object rhs) {
        CallLogs first = (CallLogs) lhs;
        CallLogs second = (CallLogs) rhs;
        // Returns -1 when the first log's date is later, 1 when it is earlier and 0 when they are
        // equal; each CallLogs needs a non-empty phone list, or get(0) throws.
        return ((CallItem) first.getPhoneList().get(0)).getDate().after(((CallItem) second.getPhoneList().get(0)).getDate()) ? -1 : (((CallItem) first.getPhoneList().get(0)).getDate()
                .before(((CallItem) second.getPhoneList().get(0)).getDate())) ? 1 : 0;
    }
}
