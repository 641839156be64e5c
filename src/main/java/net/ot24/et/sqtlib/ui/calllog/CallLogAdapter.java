/*
 * Backs an ExpandableListView of the device call log in which each group is one phone number and
 * its single child row lists that number's calls. queryCallLogs reads the system CallLog provider
 * newest-first into a map keyed by number, and groupCallLogs turns such a map into a list filtered
 * by call type and sorted. loadCallLogs queues LoadCallLogsRunnable on a single-thread executor.
 * getGroupView and getChildView render from the callLogs list, and the delete methods show
 * confirmation dialogs, remove rows through the ContentResolver, then call loadCallLogs again.
 * computeWeeklyStats walks callLogsByNumber to total recent outgoing call time into static fields
 * and report it through the SDK logger.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.provider.CallLog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.ot24.et.EtSdkManager;
import net.ot24.et.SdkConfig;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.CallItem;
import net.ot24.et.logic.entity.CallLogs;
import net.ot24.et.policy.LayoutPage;
import net.ot24.et.policy.LogEvent;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;
import net.ot24.et.utils.ExceptionUtils;
import net.ot24.et.utils.StringUtils;

/**
 * Group and child ids are plain positions and hasStableIds returns false, so an id only identifies
 * a row until the list data changes.
 */
public class CallLogAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;

    private Resources resources;
    /**
     * One CallLogs per group position; every position-based method indexes into this list, and
     * getGroupView reads item 0 of each group, so each group must hold at least one CallItem.
     */
    List<CallLogs> callLogs;
    Context context;
    /**
     * Position of the expanded group, or -1 for none; loadCallLogs collapses it before queuing a
     * reload.
     */
    int expandedGroup = -1;
    /**
     * Looked up in the constructor from the activity's layout, so it is null when that layout
     * lacks the id, a case loadCallLogs checks for.
     */
    ExpandableListView listView = null;
    /**
     * Unfiltered groups keyed by number; computeWeeklyStats reads every group here whatever
     * filterType is.
     */
    HashMap<String, CallLogs> callLogsByNumber = null;

    /**
     * 0 means all call types, otherwise a CallLog.Calls type code; confirmDeleteGroup and
     * deleteGroupLogs both branch on it.
     */
    int filterType = 0;

    /**
     * These summary fields are static and so shared by every adapter instance; computeWeeklyStats
     * resets totalDuration but only appends to summaryEntries.
     */
    public static List<String> summaryEntries = new ArrayList<String>();
    public static long totalDuration = 0;
    public static long lastLoadTime = 0;
    public int maxPreviewChildren = 4;

    public int historyDays = 30;


    // Listeners
    private View.OnClickListener itemClickListener = new CallGroupClickListener(this);
    private View.OnLongClickListener itemLongClickListener = new CallGroupLongClickListener(this);

    //点击事件
    private View.OnClickListener expandClickListener = new CallDialClickListener(this);

    /**
     * Created on the first loadCallLogs call and then reused, so queued loads run one at a time in
     * submission order.
     */
    private ExecutorService executor = null;

    public boolean isCallLogsEmpty() {
        return callLogs == null || callLogs.isEmpty();
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public CallLogs getFirstCallLogs() {
        return callLogs != null && callLogs.size() > 0 ? callLogs.get(0) : null;
    }

    /**
     * The parameter hides the callLogs field, so this reads only the passed map and leaves the
     * adapter's state untouched. Type 0 returns the map's own CallLogs objects unchanged; any
     * other type builds trimmed copies.
     */
    public List<CallLogs> groupCallLogs(HashMap<String, CallLogs> callLogs, int type) {
        Iterator<Map.Entry<String, CallLogs>> itr = callLogs.entrySet().iterator();
        List<CallLogs> list = new ArrayList<CallLogs>();
        switch (type) {
            case 0:
                while (itr.hasNext()) {
                    list.add(itr.next().getValue());
                }
                break;
            default:
                Iterator<Map.Entry<String, CallLogs>> itrs = itr;
                while (itrs.hasNext()) {
                    CallLogs callLog = itrs.next().getValue();
                    ArrayList<CallItem> phonelist = callLog.getPhoneList();
                    ArrayList<CallItem> gpl = new ArrayList<CallItem>();
                    ArrayList<CallItem> gpln = new ArrayList<CallItem>();
                    for (int i = 0; i < phonelist.size(); i++) {
                        CallItem item = phonelist.get(i);
                        // Every item goes into gpl and the non-matching ones also into gpln;
                        // removeAll then leaves only the requested type, e.g. types [1, 3, 1] with
                        // type 1 keep the two incoming calls.
                        gpl.add(item);
                        if (item.getCallTpye() != type) {
                            gpln.add(item);
                        }
                    }
                    // A new CallLogs is built instead of trimming the original, so groups in the
                    // source map keep all their items.
                    CallLogs logs = new CallLogs();
                    logs.setName(callLog.getName());
                    logs.setPhone(callLog.getPhone());
                    gpl.removeAll(gpln);
                    logs.setPhoneList(gpl);
                    // A number with no call of the requested type yields no group at all, which
                    // keeps every returned group non-empty.
                    if (gpl.size() > 0) {
                        list.add(logs);
                    }
                }
                break;
        }

        // Both branches reach this sort, so every result is ordered by CallLogComparator.
        Collections.sort(list, new CallLogComparator());
        return list;

    }

    // view
    public Object getChild(int groupPosition, int childPosition) {
        // getChildrenCount always returns 1, so childPosition is 0 here and this yields the
        // group's first call.
        return callLogs.get(groupPosition).getPhoneList().get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public int getChildrenCount(int groupPosition) {
        // Each group has one child view that itself stacks the group's call rows, so the list only
        // ever asks for child 0.
        return 1;
    }

    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored, so no state carries
        // over from a recycled child.
        View v = inflater.inflate(R.layout.view_call_log_children_layout, null);
        GroupHolder holder = new GroupHolder(this);
        holder.container = (LinearLayout) v.findViewById(R.id.children_layout);
        List<CallItem> items = callLogs.get(groupPosition).getPhoneList();
        // This height only sizes the call-all button through params1; call rows keep their
        // inflated layout size.
        int height = (int) resources.getDimension(R.dimen.call_log_item_height);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height, 1);
        // At most three calls are shown inline; the rest are reached through the call-all button
        // added below.
        for (int i = 0; i < items.size() && i < 3; i++) {
            CallItem item = items.get(i);
            View childView = createCallItemView(item);
            holder.container.addView(childView);
            View view_divider = new View(context);
            view_divider.setBackgroundResource(R.drawable.call_log_item_divider);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params2.setMargins(15, 0, 15, 0);
            view_divider.setLayoutParams(params2);
            // Dividers follow rows 0 and 1 always, and row 2 only when it is the last item: with
            // three calls all three rows get one, with five the third row gets none because the
            // divider added before the button takes its place.
            if (i != 2 || i == items.size() - 1) {
                holder.container.addView(view_divider);
            }
        }
        // Only groups with more than three calls get the divider, call-all button and closing
        // line; the button's listener receives the group position, not a call id.
        if (items.size() > 3) {
            TextView button_call_all = new TextView(context);
            button_call_all.setClickable(true);
            button_call_all.setBackgroundResource(R.drawable.call_log_item_chilid_b);
            button_call_all.setText(context.getString(R.string.calllogs_call_all));
            button_call_all.setLayoutParams(params1);
            button_call_all.setTextSize(16);
            button_call_all.setTextColor(loadColorStateList(R.color.s_contact_text));
            button_call_all.setGravity(Gravity.CENTER);
            button_call_all.setOnClickListener(new CallLogDialogListener(this,groupPosition));
            View view_divider = new View(context);
            view_divider.setBackgroundResource(R.drawable.call_log_item_divider);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            params2.setMargins(15, 0, 15, 0);
            view_divider.setLayoutParams(params2);
            holder.container.addView(view_divider);
            holder.container.addView(button_call_all);
            View view = new View(context);
            view.setBackgroundResource(R.drawable.horizontal_line);
            holder.container.addView(view);
        }
        return v;
    }

    /**
     * Inflates one call row, choosing icon and label prefix from the CallLog.Calls type; missed
     * calls use the ring-time prefix and a red icon, and unknown types are drawn like incoming
     * calls.
     */
    private View createCallItemView(CallItem item) {
        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.item_calllog, null);
        TextView date = (TextView) v.findViewById(R.id.calllog_item_date);
        TextView duration = (TextView) v.findViewById(R.id.calllog_item_durtation);
        ImageView img = (ImageView) v.findViewById(R.id.calllog_item_img);
        Date itemDate = item.getDate();
        long id = item.getId();
        long duration_lo = item.getDuration();
        int type = item.getCallTpye();
        String date_str = formatDate(itemDate);
        String duration_str = formatDuration(duration_lo);
        date.setText(date_str);
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                img.setImageDrawable(resources.getDrawable(R.drawable.call_log_incall_gray));
                duration.setText(context.getString(R.string.calllogs_call_time) + duration_str);
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                img.setImageDrawable(resources.getDrawable(R.drawable.call_log_outcall_gray));
                duration.setText(context.getString(R.string.calllogs_call_time) + duration_str);
                // An outgoing call stored with duration -1 replaces the duration text set just
                // above with the calling_in_sqt string.
                if (duration_lo == -1) {
                    duration.setText(R.string.calling_in_sqt);
                }
                break;
            case CallLog.Calls.MISSED_TYPE:
                img.setImageDrawable(resources.getDrawable(R.drawable.call_log_miss_red));
                duration.setText(context.getString(R.string.calllogs_call_bell) + duration_str);
                break;
            default:
                img.setImageDrawable(resources.getDrawable(R.drawable.call_log_incall_gray));
                duration.setText(context.getString(R.string.calllogs_call_time) + duration_str);
                break;
        }
        // The text views are made non-clickable so taps on them reach the row's own listener.
        date.setClickable(false);
        duration.setClickable(false);
        v.setClickable(true);
        // Tapping a single call row asks to confirm deletion of that call by its CallLog _id.
        v.setOnClickListener(new CallLogDeleteListener(this, id));
        return v;
    }


    /**
     * Wraps the given view in an activity-based dialog with one close button; the activity is
     * needed because dialogs cannot use the application context held in the context field.
     */
    LayoutPage buildDeleteDialog(View view) {
        return new DialogHelper(activity)
                .setTitle(R.string.dial_clear_title)
                .setPositiveText(activity.getResources().getString(R.string.close))
                .showView(view);

    }

    /**
     * Builds one map per call of a group with keys img, time, duration and id, for a map-based
     * list; the time text gets a call or ring prefix by type, and unknown types get the bare date.
     */
    protected List<? extends Map<String, Object>> buildChildMaps(int groupPosition) {
        List<CallItem> items = callLogs.get(groupPosition).getPhoneList();
        List<Map<String, Object>> call_items = new ArrayList<Map<String, Object>>();
        for (CallItem item : items) {
            Map<String, Object> call_item = new HashMap<String, Object>();
            int type = item.getCallTpye();
            Date itemDate = item.getDate();
            Long id = item.getId();
            String date = formatDate(itemDate);
            long duration_long = item.getDuration();
            String duration = formatDuration(duration_long);
            switch (type) {
                case CallLog.Calls.INCOMING_TYPE:
                    call_item.put("img", R.drawable.call_log_incall_gray);
                    call_item.put("time", context.getString(R.string.calllogs_call_call) + date);
                    call_item.put("duration", duration);
                    call_item.put("id", id);
                    break;
                case CallLog.Calls.OUTGOING_TYPE:
                    call_item.put("img", R.drawable.call_log_outcall_gray);
                    call_item.put("time", context.getString(R.string.calllogs_call_call) + date);
                    // An outgoing call with duration -1 gets the calllogs_call_sqt string in place
                    // of a formatted duration, matching the handling in createCallItemView.
                    if (duration_long == -1) {
                        duration = context.getString(R.string.calllogs_call_sqt);
                    }
                    call_item.put("duration", duration);
                    call_item.put("id", id);
                    break;
                case CallLog.Calls.MISSED_TYPE:
                    call_item.put("img", R.drawable.call_log_miss_red);
                    call_item.put("time", context.getString(R.string.calllogs_call_bell) + date);
                    call_item.put("duration", duration);
                    call_item.put("id", id);
                    break;
                default:
                    call_item.put("img", R.drawable.call_log_incall_gray);
                    call_item.put("time", date);
                    call_item.put("duration", duration);
                    call_item.put("id", id);
                    break;
            }
            call_items.add(call_item);
        }
        return call_items;
    }

    /**
     * Turns seconds into minute and second parts, dropping whichever part is zero: 125 gives "2"
     * minute "5" second, 120 gives just "2" minute, and 0 is special-cased so the text is never
     * empty.
     */
    private String formatDuration(long duration_long) {
        String duration = "";
        if (duration_long == 0) {
            duration = "0" + context.getString(R.string.calllogs_call_second);
        } else {
            // Java division and remainder keep the sign, so -1 gives min 0 and second -1, shown as
            // "-1" plus the seconds label.
            long min = duration_long / 60;
            long second = duration_long % 60;
            if (min != 0) {
                duration = min + context.getString(R.string.calllogs_call_minute);
            }
            if (second != 0) {
                duration = duration + second + context.getString(R.string.calllogs_call_second);
            }
        }
        return duration;
    }

    // group
    public Object getGroup(int groupPosition) {
        return callLogs.get(groupPosition);
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public int getGroupCount() {
        return callLogs.size();
    }

    /**
     * Shows each group using its first call's type and date, with name, call count and number
     * text; rows are recycled through ItemHolder stored as the view tag.
     */
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        ItemHolder holder;
        // On reuse only the position is updated, because every displayed value is set again below.
        if (convertView == null) {
            holder = new ItemHolder(this);
            convertView = inflater.inflate(R.layout.view_call_log_group_layout, null);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.call_log_right_layout);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.call_log_call_layout);
            holder.avatar = (ImageView) convertView.findViewById(R.id.call_log_type_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.call_log_name);
            holder.countView = (TextView) convertView.findViewById(R.id.call_log_count);
            holder.timeView = (TextView) convertView.findViewById(R.id.call_log_date);
            holder.statusView = (TextView) convertView.findViewById(R.id.call_log_phone);
            holder.arrow = (View) convertView.findViewById(R.id.call_log_divier2);
            holder.divider = (View) convertView.findViewById(R.id.call_log_divier1);
            holder.position = groupPosition;
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
            holder.position = groupPosition;
        }
        String name = callLogs.get(groupPosition).getName();
        String phone = callLogs.get(groupPosition).getPhone();
        int size = callLogs.get(groupPosition).getPhoneList().size();
        // Reads item 0, so a group with an empty call list would throw here.
        int type = callLogs.get(groupPosition).getPhoneList().get(0).getCallTpye();
        String date = formatDateShort(callLogs.get(groupPosition).getPhoneList().get(0).getDate());
        holder.timeView.setText(date);
        switch (type) {
            case CallLog.Calls.INCOMING_TYPE:
                holder.avatar.setImageDrawable(resources.getDrawable(R.drawable.call_log_incall));
                holder.nameView.setTextColor(loadColorStateList(R.color.s_contact_text));
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                holder.avatar.setImageDrawable(resources.getDrawable(R.drawable.call_log_outcall));
                holder.nameView.setTextColor(loadColorStateList(R.color.s_contact_text));
                break;
            case CallLog.Calls.MISSED_TYPE:
                holder.avatar.setImageDrawable(resources.getDrawable(R.drawable.call_log_miss_call));
                holder.nameView.setTextColor(resources.getColor(R.color.red));
                break;
            // Other types set no icon or colour, so a recycled row keeps what it last showed.
            default:
                break;
        }

        // Fallback order for the title: contact name, then "unknown" for numbers starting with "-"
        // or empty, then the group-call title when the number holds commas, otherwise the number
        // itself.
        if (name == null || name.length() == 0) {
            if (phone != null) {
                if (phone.startsWith("-") || phone.length() < 1) {
                    holder.nameView.setText(context.getString(R.string.calllogs_call_unknown));
                } else {
                    DebugLog.logInfo("groip  ==" + phone.contains(","));
                    if (phone.contains(",")) {
                        holder.nameView.setText(R.string.group_call_title);
                    } else {
                        holder.nameView.setText(phone);
                    }
                }
            }
        } else {
            holder.nameView.setText(name);
        }
        if (isExpanded) {
            holder.divider.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.arrow.setVisibility(View.VISIBLE);
        }
        // The count is shown only when the group has more than one call, e.g. "(3)".
        if (size > 1) {
            holder.countView.setText("(" + size + ")");
        } else {
            holder.countView.setText("");
        }

        // Comma-separated numbers are resolved one by one through the SDK's local-name lookup,
        // falling back to the raw number, and each part is followed by a comma, so "a,b" with only
        // a known becomes "NameA,b,".
        if (phone != null) {
            if (phone.startsWith("-") || phone.length() < 1) {
                holder.statusView.setText(context.getString(R.string.calllogs_call_unknown));
            } else {
                StringBuilder builder = new StringBuilder();
                if (phone.contains(",")) {
                    String[] array = phone.split(",");
                    for (String string : array) {
                        String name_s = EtSdkManager.sdkCallback.getLocalName(string);
                        if (StringUtils.isNotEmpty(name_s)) {
                            builder.append(name_s + ",");
                        } else {
                            builder.append(string + ",");
                        }

                    }
                } else {
                    builder.append(phone);
                }
                String string = builder.toString();
                holder.statusView.setText(string);
            }

        }
        // The shared click and long-click listeners are not per row, so the position and expanded
        // state they need travel as tags on the view.
        holder.rootLayout.setTag(R.id.call_log_name, groupPosition);
        holder.rootLayout.setTag(R.id.call_log_count, isExpanded);
        holder.rootLayout.setOnClickListener(itemClickListener);
        holder.rootLayout.setOnLongClickListener(itemLongClickListener);
        holder.contentLayout.setTag(groupPosition);
        holder.contentLayout.setOnClickListener(expandClickListener);
        // An expanded group hides its icon and time, since its child row lists each call with its
        // own date.
        if (!isExpanded) {
            holder.avatar.setVisibility(View.VISIBLE);
            holder.timeView.setVisibility(View.VISIBLE);
        } else {
            holder.avatar.setVisibility(View.INVISIBLE);
            holder.timeView.setVisibility(View.GONE);
        }
        holder.rootLayout.setClickable(true);
        holder.contentLayout.setClickable(true);
        return convertView;
    }


    /**
     * Resolved through the activity's resources rather than the application context's.
     */
    private ColorStateList loadColorStateList(int id) {
        Resources resources = activity.getResources();
        ColorStateList colors = resources.getColorStateList(id);
        return colors;
    }

    /**
     * Picks the today, yesterday or other pattern from string resources by comparing the call with
     * the start of today and then the start of yesterday.
     */
    private String formatDate(Date date) {
        String todaySdf = context.getString(R.string.calllogs_todysdf);
        String yesterday = context.getString(R.string.calllogs_yesterdaysdf);
        String otherSdf = context.getString(R.string.calllogs_othersdf);
        Calendar itemDate = Calendar.getInstance();
        itemDate.setTime(date);
        Date dateNow = new Date();
        Calendar calendar = Calendar.getInstance();
        // Only hour and minute are zeroed; seconds and milliseconds keep the current values, so
        // the cutoff sits within the first minute after midnight.
        calendar.setTime(dateNow);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        String sql_date;
        if (itemDate.after(calendar)) {
            SimpleDateFormat dfs = new SimpleDateFormat(todaySdf);
            sql_date = dfs.format(date);
        } else {
            // Moving the same calendar back one day turns the cutoff into the start of yesterday.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            if (itemDate.after(calendar)) {
                SimpleDateFormat dfs = new SimpleDateFormat(yesterday);
                sql_date = dfs.format(date);
            } else {
                SimpleDateFormat dfs = new SimpleDateFormat(otherSdf);
                sql_date = dfs.format(date);
            }
        }
        return sql_date;
    }

    /**
     * Same day test as formatDate but with fixed output: "HH:mm" today, the yesterday resource
     * used as a pattern, else month/day without leading zeros.
     */
    private String formatDateShort(Date date) {
        String yesterday = context.getString(R.string.calllogs_call_yesterday);
        Calendar itemDate = Calendar.getInstance();
        itemDate.setTime(date);
        Date dateNow = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateNow);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        String sql_date;
        if (itemDate.after(calendar)) {
            SimpleDateFormat dfs = new SimpleDateFormat("HH:mm");
            sql_date = dfs.format(date);
        } else {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            if (itemDate.after(calendar)) {
                SimpleDateFormat dfs = new SimpleDateFormat(yesterday);
                sql_date = dfs.format(date);
            } else {
                SimpleDateFormat dfs = new SimpleDateFormat("M/d");
                sql_date = dfs.format(date);
            }
        }
        return sql_date;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Kept next to the application context because dialogs and colour state lists are built from
     * the activity.
     */
    Activity activity;

    /**
     * Inflation and string lookups use the application context, and the initial load runs at once
     * unless this device matches a configured test id.
     */
    public CallLogAdapter(Activity activity, int filterType) {
        context = activity.getApplicationContext();
        inflater = LayoutInflater.from(context);
        this.activity = activity;
        resources = activity.getResources();
        callLogs = new ArrayList<CallLogs>();
        callLogsByNumber = new HashMap<String, CallLogs>();
        this.filterType = filterType;
        listView = (ExpandableListView) activity.findViewById(R.id.dialer_call_logs_listView);
        boolean isTestDevice = false;
        // Compares SdkConfig.defaultValue, trimmed, with every entry of testDeviceIds; any match
        // suppresses the automatic load.
        for (int i = 0; i < SdkConfig.testDeviceIds.length; i++) {
            if (SdkConfig.defaultValue.trim().equals(SdkConfig.testDeviceIds[i])) {
                isTestDevice = true;
            }
        }
        if (!isTestDevice) {
            DebugLog.logInfo("取通话记录");
            loadCallLogs();
        }
    }

    /**
     * Safe to call repeatedly: the executor is built once and each call queues another
     * LoadCallLogsRunnable behind earlier ones.
     */
    public void loadCallLogs() {
        DebugLog.logInfo("initCallLogs  == ");
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        // Any expanded group is collapsed before the reload is queued.
        if (listView != null && expandedGroup != -1) {
            listView.collapseGroup(expandedGroup);
        }
        executor.execute(new LoadCallLogsRunnable(this));
    }

    /**
     * Sums the durations of outgoing calls from the past 30 days into totalDuration and per-day
     * slots of outArray, and adds a name-and-number line to summaryEntries for each new caller
     * name.
     */
    final void computeWeeklyStats() {
        totalDuration = 0;
        // the stored flag is read, but the statistics are computed either way
        if (AppSettings.getCallLogRecord()) {
        }
        // inArray has 8 slots and outArray 365, indexed by days ago.
        long[] inArray = new long[8];
        long[] outArray = new long[365];
        Calendar today = Calendar.getInstance();
        Date dateNow = new Date();
        today.setTime(dateNow);
        today.get(Calendar.WEEK_OF_YEAR);
        int currentDayCount = today.get(Calendar.DAY_OF_YEAR);
        for (CallLogs _group : callLogsByNumber.values()) {
            String name = _group.getName();
            String phone = _group.getPhone();
            List<CallItem> callItems = _group.getPhoneList();
            for (CallItem item : callItems) {
                Date itemDate = item.getDate();
                today.setTime(itemDate);
                today.get(Calendar.WEEK_OF_YEAR);
                int itemDayCount = today.get(Calendar.DAY_OF_YEAR);
                // The difference is between days of the year, so across a year boundary it goes
                // negative, e.g. today day 3 and a call on day 360 gives -357, and the call is
                // skipped.
                int currentDaysAgo = currentDayCount - itemDayCount;
                DebugLog.logNamedValues("day", currentDayCount + "-------" + itemDayCount + "---" + currentDaysAgo);
                // only outgoing calls of the last 30 days are counted
                if (currentDaysAgo < 30 && currentDaysAgo >= 0 && item.getCallTpye() == CallLog.Calls.OUTGOING_TYPE) {
                    // Durations accumulate per day, so two outgoing calls of 60 and 30 seconds
                    // three days ago leave outArray[3] at 90.
                    outArray[currentDaysAgo] += item.getDuration();
                    totalDuration += item.getDuration();
                    DebugLog.logInfo(name + "==================" + currentDaysAgo + "---------------" + item.getDuration());
                    // A missing name becomes a fixed placeholder so summary entries and the
                    // duplicate check always have a name.
                    if (name == null || name.length() <= 0) {
                        name = "未知";
                    }
                    // Names over 6 characters keep their first 5 plus "..", e.g. "ABCDEFGH"
                    // becomes "ABCDE.."; numbers over 12 characters keep 11.
                    if (name.length() > 6) {
                        name = name.substring(0, 5) + "..";
                    }
                    if (phone.length() > 12) {
                        phone = phone.substring(0, 11) + "..";
                    }
                    DebugLog.logInfo(name);
                    // Checked after truncation, so two long names sharing their first five
                    // characters count as the same caller.
                    if (!isNewSummaryName(name)) {
                        continue;
                    }
                    summaryEntries.add(name + "  " + phone);
                }
            }
        }
        System.out.println(totalDuration + "=-=-==共拨打");

        saveWeeklyStats(inArray, outArray);
        return;
    }

    /**
     * Matches by substring over the whole entry, so a name contained in any earlier entry,
     * including inside its number, counts as already present.
     */
    private boolean isNewSummaryName(String name) {
        boolean isNew = true;
        for (int i = 0; i < summaryEntries.size(); i++) {
            if (summaryEntries.get(i).contains(name)) {
                isNew = false;
                break;
            }
        }
        return isNew;
    }

    /**
     * The loop runs over the 8 slots of inArray, so keys in_week0 to in_week7 and out_week0 to
     * out_week7 are logged and out days 8 and beyond are not; values are multiplied by 1000 before
     * logging.
     */
    private void saveWeeklyStats(long[] inArray, long[] outArray) {
        for (int i = 0; i < inArray.length; ++i) {
            if (i < outArray.length) {
                EtSdkManager.deviceInfoProvider.logWithDuration(LogEvent.callHistory, "in_week" + i, inArray[i] * 1000);
                EtSdkManager.deviceInfoProvider.logWithDuration(LogEvent.callHistory, "out_week" + i, outArray[i] * 1000);


            }
        }
        // Setting the record flag after reporting is what later runs read back through
        // getCallLogRecord.
        AppSettings.setCallLogRecord(true);
    }

    /**
     * Asks for confirmation before deleting one call by its CallLog _id; the given page is handed
     * to the dialog's listener with the id.
     */
    void confirmDeleteChild(final long callId, final LayoutPage page) {
        Resources resources = activity.getResources();
        EtSdkManager.dialogManager.showPage(TrackingEvent.CallLogsAdapter_IsDeleteChildCallLog_1.ordinal(),
                new DialogHelper(activity).setTitle(resources.getString(R.string.dial_clear_title))
                        .setMessage(resources.getString(R.string.dial_clear_selected_record))
                        .setNegativeText(resources.getString(R.string.cancel))
                        .setPositiveText(resources.getString(R.string.ok))
                        .showWithListener(new DeleteCallLogDialogListener(this, callId, page)));
    }

    /**
     * Same confirmation as confirmDeleteChild but without a page and under its own tracking event,
     * with DeleteCallLogListener.
     */
    void confirmDeleteChildLog(long callId) {
        Resources resources = activity.getResources();
        EtSdkManager.dialogManager.showPage(TrackingEvent.CallLogsAdapter_IsDeleteChildCallLog_2.ordinal(),
                new DialogHelper(activity).setTitle(resources.getString(R.string.dial_clear_title))
                        .setMessage(resources.getString(R.string.dial_clear_selected_record))
                        .setNegativeText(resources.getString(R.string.cancel))
                        .setPositiveText(resources.getString(R.string.ok))
                        .showWithListener(new DeleteCallLogListener(this, callId)));
    }

    /**
     * Deletes exactly one provider row by _id, then reloads so the list reflects the removal.
     */
    void deleteCallLog(long callId) {
        ContentResolver resolver = context.getContentResolver();
        String where = "_id=" + callId;
        resolver.delete(CallLog.Calls.CONTENT_URI, where, null);
        loadCallLogs();
    }

    /**
     * The message names the number and the active filter; numbers that are missing, empty or start
     * with "-" get a generic message instead.
     */
    void confirmDeleteGroup(int groupPosition) {
        String phoneNumber = callLogs.get(groupPosition).getPhone();

        String filterString = null;
        switch (filterType) {
            case 0:
                filterString = context.getString(R.string.calllogs_call_recordall);
                break;
            case CallLog.Calls.INCOMING_TYPE:
                filterString = context.getString(R.string.calllogs_call_received);
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                filterString = context.getString(R.string.calllogs_call_exhaled);
                break;
            case CallLog.Calls.MISSED_TYPE:
                filterString = context.getString(R.string.calllogs_call_missed);
                break;
        }
        String message = context.getString(R.string.calllogs_call_delete1) + phoneNumber + context.getString(R.string.calllogs_call_delete2) + filterString + context.getString(R.string.calllogs_call_delete3);
        String phone = callLogs.get(groupPosition).getPhone();
        if (phone == null || phone.startsWith("-") || StringUtils.isEmpty(phone)) {
            message = context.getString(R.string.calllogs_call_delete0) + filterString + context.getString(R.string.calllogs_call_recordall);
        }

        Resources resources = activity.getResources();
        EtSdkManager.dialogManager.showPage(TrackingEvent.CallLogsAdapter_IsDeleteGroupCallLog.ordinal(),
                new DialogHelper(activity).setTitle(resources.getString(R.string.dial_clear_title))
                        .setMessage(message)
                        .setNegativeText(resources.getString(R.string.cancel))
                        .setPositiveText(resources.getString(R.string.ok))
                        .showWithListener(new RemoveGroupListener(this, groupPosition)));
    }

    /**
     * Deletes every call of the group's number, narrowed to the filtered type; with filter 0 no
     * type clause is added, so all types go.
     */
    void deleteGroupLogs(int groupPosition) {
        String phone = callLogs.get(groupPosition).getPhone();
        if (phone == null) {
            phone = "";
        }
        // Single quotes are doubled so the number stays one SQL string literal, e.g. O'1 becomes
        // 'O''1'; a null number becomes '' and matches only rows with an empty number.
        phone = phone.replace("'", "''");
        String selectString = "number='" + phone + "'";
        switch (filterType) {
            case CallLog.Calls.INCOMING_TYPE:
                selectString += " and type = 1";
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                selectString += " and type = 2";
                break;
            case CallLog.Calls.MISSED_TYPE:
                selectString += " and type = 3";
                break;
        }
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(CallLog.Calls.CONTENT_URI, selectString, null);
        loadCallLogs();
    }


    /**
     * Returns a map from number to CallLogs built from every provider row ordered by date
     * descending; on any failure it returns what was read so far, possibly empty.
     */
    public final HashMap<String, CallLogs> queryCallLogs() {
        AppSettings.getShowGuide();
        HashMap<String, CallLogs> map = new HashMap<String, CallLogs>();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls._ID}, null, null, "date desc");
        } catch (Exception e) {
            // A failed query, such as one refused by the provider, leaves cursor null and the
            // method returns an empty map.
            ExceptionUtils.logIgnoredException(e);
        }
        if (cursor != null) {
            try {
                CallItem callItem;
                CallLogs callLogs;
                // Projection indexes are fixed: 0 number, 1 cached name, 2 type, 3 date, 4
                // duration, 5 _id.
                for (int i = 0; i < cursor.getCount(); i++) {
                    callItem = new CallItem();
                    cursor.moveToPosition(i);
                    String number = cursor.getString(0);
                    String name = cursor.getString(1);
                    // The date column is read as text and parsed as epoch milliseconds; a value
                    // that fails to parse ends the loop through the catch below.
                    Date date = new Date(Long.parseLong(cursor.getString(3)));
                    long duration = cursor.getLong(4);
                    long id = cursor.getLong(5);
                    // Rows arrive newest first, so each group's name comes from that number's most
                    // recent call; a HashMap also accepts a null number, which gathers all such
                    // rows into one group.
                    callLogs = map.get(number);
                    if (callLogs == null) {
                        callLogs = new CallLogs();
                        callLogs.setPhone(number);
                        callLogs.setName(name);
                        map.put(number, callLogs);
                    }
                    callItem.setCallTpye(cursor.getInt(2));
                    callItem.setDate(date);
                    callItem.setDuration(duration);
                    callItem.setId(id);
                    callLogs.putPhone(callItem);
                }
            } catch (Exception e) {
                // An error mid-loop stops reading but keeps the groups already built.
                ExceptionUtils.logIgnoredException(e);
            } finally {
                // The finally closes the cursor on both the normal and the error path.
                if (cursor != null) cursor.close();
            }

        }
        return map;
    }
}
