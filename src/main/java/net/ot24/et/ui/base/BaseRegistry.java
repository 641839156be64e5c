/*
 * Maps screen class names to replacement Intents, so a host app can send the SDK's screen launches
 * to its own screens. init fills the route table from a map whose values are target classes or
 * ready Intents. resolveIntent, called by the base activities before every launch, swaps an
 * explicit Intent for a copy of its route, and intentFor builds a routed or plain Intent for a
 * class. mergeRoute copies the stored route each time, so callers never change the table.
 */
package net.ot24.et.ui.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.ResourceIds;

public class BaseRegistry {
    private static BaseRegistry instance = new BaseRegistry();
    /**
     * Keyed by the fully qualified name of the class being replaced, which matches
     * ComponentName.getClassName.
     */
    private Map<String, Intent> routes = new HashMap<String, Intent>();

    /**
     * Stored by init and used by intentFor to build plain Intents when no route exists.
     */
    private Context context;
    private BaseRegistry() {
    }

    public static BaseRegistry getInstance() {
        return instance;
    }

    /**
     * Calling init again adds or overwrites entries and never clears old ones; a null or empty map
     * only stores the context.
     */
    public void init(Context context, Map<Class, Object> map) {
        this.context = context;
        if (map != null &&
                map.size() > 0) {
            for (Map.Entry<Class, Object> entry : map.entrySet()) {
                // A Class value becomes an explicit Intent for that class; for example mapping the
                // SDK login screen to the app's own login screen routes every launch of the former
                // to the latter.
                if(entry.getValue() instanceof  Class){
                    routes.put(entry.getKey().getName(),
                            new Intent(context, (Class) entry.getValue()));
                }else if(entry.getValue() instanceof Intent){
                    routes.put(entry.getKey().getName(),
                            (Intent)entry.getValue());
                }else{
                    // Any value that is neither a Class nor an Intent stops init with a
                    // RuntimeException whose message comes from a string resource.
                    throw new RuntimeException(DeviceUtils.getContext().getString(ResourceIds.getStringId("aop_view_aop")));
                }

            }
        }


    }

    private boolean hasRoute(String key) {
        return routes.get(key) != null;
    }

    /**
     * Returns null when no route exists. Otherwise it returns a copy of the stored route Intent,
     * with the caller's extras, flags and data added to it.
     */
    private Intent mergeRoute(Intent intent, String key) {
        Intent currentIntent = null;
        Intent route = routes.get(key);
        if (route == null) {
            currentIntent = null;
        } else {
            // Copying keeps the stored route unchanged when extras, flags or data are added below.
            currentIntent = new Intent(route);
            if (intent != null) {
                if (intent.getExtras() != null) {
                    currentIntent.putExtras(intent.getExtras());
                }
                // addFlags ORs the caller's flags into those the route already has.
                currentIntent.addFlags(intent.getFlags());
                if (intent.getData() != null) {
                    // The caller's data and type replace the route's only when the caller set
                    // data.
                    currentIntent.setDataAndType(intent.getData(), intent.getType());
                }
            }
        }
        return currentIntent;
    }

    public Intent resolveIntent(Intent intent){
        String name;
        // Implicit Intents have no component and are returned unchanged.
        ComponentName component = intent.getComponent();
        if (component != null) {
            name = component.getClassName();
            if (BaseRegistry.getInstance().hasRoute(name)) {
                intent = BaseRegistry.getInstance().mergeRoute(intent, name);
            }
        }
        return intent;
    }


    public Intent intentFor(Class<?> targetActivity) {

        // Passing null to mergeRoute yields a plain copy of the route without caller extras.
        Intent currentIntent = mergeRoute(null, targetActivity.getName());
        if(currentIntent==null){
            // Without a route this is an ordinary explicit Intent built with the context given to
            // init.
            currentIntent = new Intent(context, targetActivity);
        }


        return currentIntent;
    }
}
