/*
 * Resources subclass that lays skin values from a directory over the app's own resources. The
 * constructor reads the saved skin directory from settings and applies it, or clears the skin when
 * none is usable. applySkinDir fills skinMap, keyed by resource type and then entry name, from
 * config.txt and the directory's image files, and saves the path only if loading succeeded.
 * getColor, getString, getText and getDrawable look up the entry name of the requested id in the
 * matching type map and fall back to the normal resource when nothing matches. init must run
 * before getInstance is used, as BaseActivity and BaseActivityGroup return it from getResources.
 */
package net.ot24.et.ui.base;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ot24.et.EtApplication;
import net.ot24.et.db.EtSetting;
import net.ot24.et.db.Settings;
import net.ot24.et.utils.FileUtils;
import net.ot24.et.utils.StringUtils;

/**
 * 皮肤资源管理
 */
@SuppressLint("NewApi")
public class UiBaseManager extends Resources {

    /**
     * Set by init; null until then.
     */
    static UiBaseManager instance;

    /**
     * Starts at 1 and rises by one on every applySkinMap call, so it is 2 right after
     * construction.
     */
    int skinVersion = 1;

    /**
     * Outer key is a resource type such as color, string, text or drawable; inner key is a
     * resource entry name; the value is a color string, text or absolute file path. Null means no
     * skin.
     */
    Map<String, Map<String, String>> skinMap = null;

    /**
     * Reused buffer that getValue fills in getDrawable; one per manager.
     */
    final TypedValue typedValue = new TypedValue();

    public UiBaseManager(EtApplication etApplication, AssetManager assetManager, DisplayMetrics dm,
                         Configuration config) {
        super(assetManager, dm, config);
        // Settings must be set up before EtSetting reads the saved skin directory.
        Settings.init(etApplication);
        String dir = EtSetting.getSkinFileDir();
        // A saved directory is used only if it is non-empty and still exists; otherwise the skin
        // is cleared and the saved path reset to empty.
        if (StringUtils.isNotEmpty(dir) && new File(dir).exists()) {
            applySkinDir(new File(dir));
        } else {
            applySkinDir((File) null);
        }
    }

    public static void init(EtApplication etApplication, Resources resources) {
        instance = new UiBaseManager(etApplication,
                resources.getAssets(),
                resources.getDisplayMetrics(),
                resources.getConfiguration());

    }


    public static UiBaseManager getInstance() {
        return instance;
    }

    public void applySkinDir(File dir) {
        if (dir == null) {
            applySkinMap(null);
            EtSetting.setSkinFileDir("");
        } else {
            Map<String, Map<String, String>> map = loadSkinConfig(dir);
            applySkinMap(map);
            // loadSkinConfig returns null when reading failed; the saved path is then emptied so
            // the next start does not try that directory again.
            if (map == null) {
                EtSetting.setSkinFileDir("");
            } else {
                EtSetting.setSkinFileDir(dir.getAbsolutePath());
            }
        }
    }

    /**
     * 应用皮肤资源
     */
    @SuppressLint("NewApi")
    private void applySkinMap(Map<String, Map<String, String>> map) {
        skinMap = map;
        // 清空系统的Drawable缓存，使新皮肤生效
        try {
            // Clears the platform's private drawable cache by reflection so drawables cached from
            // the earlier skin are loaded again; any failure is printed and ignored, and skinMap
            // and skinVersion still change.
            Field fieldA = Resources.class.getDeclaredField("mDrawableCache");
            fieldA.setAccessible(true);
            ((LongSparseArray) fieldA.get(this)).clear();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        skinVersion++;
    }

    @Override
    public int getColor(int id) {
        // Every color lookup is printed with its id and entry name.
        System.out.println("EtResources   getColor:" + id + "           " + getResourceEntryName(id));
        if (skinMap != null) {
            try {
                Map<String, String> map = skinMap.get("color");
                if (map != null) {
                    // For example a config line color,title_bg,#FF0000 with separator "," makes
                    // getColor for title_bg return red; a value parseColor rejects is caught and
                    // the normal color is returned.
                    String str = map.get(getResourceEntryName(id));
                    if (str != null) return Color.parseColor(str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.getColor(id);

    }

    @Override
    public String getString(int id) {
        if (skinMap != null) {
            // The string and text maps are separate, so a string entry does not affect getText and
            // a text entry does not affect getString.
            Map<String,String> map = skinMap.get("string");
            if(map!=null) {
                String str = map.get(getResourceEntryName(id));
                if (str != null) return str;
            }
        }


        return super.getString(id);
    }

    @Override
    public CharSequence getText(int id) {
        if (skinMap != null) {
            Map<String,String> map = skinMap.get("text");
            if(map!=null) {
                String str = map.get(getResourceEntryName(id));
                if (str != null) return str;
            }
        }
        return super.getText(id);

    }

    @Override
    public Drawable getDrawable(int id) {
        if (skinMap != null) {
            FileInputStream is = null;
            try {
                Map<String, String> map = skinMap.get("drawable");
                if (map != null) {
                    String file = map.get(getResourceEntryName(id));
                    if (file != null) {
                        // Loads the original resource's TypedValue so the file is decoded with
                        // that resource's density; the id must therefore exist in the app's own
                        // resources.
                        getValue(id, typedValue, true);
                        is = new FileInputStream(new File(file));
                        // A null result falls through to the normal drawable; the stream is closed
                        // in finally either way.
                        Drawable drawable = Drawable.createFromResourceStream(this, typedValue, is, "change", null);
                        if (drawable != null) {
                            return drawable;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return super.getDrawable(id);
    }

    private Map<String, Map<String, String>> loadSkinConfig(File dir) {
        // The local map shadows the field, so a failed load never touches the active skin.
        Map<String, Map<String, String>> skinMap = new HashMap<String, Map<String, String>>();
        try {
            if (dir.exists()) {
                File configFile = new File(dir, "config.txt");

                // The first line gives the separator, which String.split treats as a regular
                // expression.
                List<String> lines = FileUtils.readLines(configFile, "utf-8");
                // With fewer than two lines no config entries are read, but image files are still
                // scanned below.
                if (lines.size() > 1) {
                    // 第一行为分隔符
                    String split = lines.get(0);
                    for (int i = 1; i < lines.size(); i++) {
                        String line = lines.get(i);
                        String[] prop = line.split(split);
                        // Lines with fewer than three fields are skipped; fields after the third
                        // are ignored.
                        if (prop != null && prop.length >= 3) {
                            Map<String, String> propMap = skinMap.get(prop[0]);
                            if (propMap == null) {
                                propMap = new HashMap<String, String>();
                                skinMap.put(prop[0], propMap);
                            }
                            if ("drawable".equals(prop[0])) {
                                // Drawable values are file names relative to the skin directory;
                                // for example drawable,btn_ok,ok.png maps btn_ok to the
                                // directory's ok.png.
                                prop[2] = dir.getAbsolutePath() + "/" + prop[2];
                            }
                            propMap.put(prop[1], prop[2]);
                        }
                    }
                }
                // Each .png or .jpg in the directory also becomes a drawable entry named after the
                // file without its extension, for example btn_ok.png as btn_ok.
                File[] files = dir.listFiles(new SkinFileFilter(this));
                Map<String, String> drawableMap = skinMap.get("drawable");
                if (drawableMap == null) {
                    drawableMap = new HashMap<String, String>();
                    skinMap.put("drawable", drawableMap);
                }
                for (File f : files) {
                    // Written after the config lines, so an image file overrides a config drawable
                    // entry of the same name.
                    drawableMap.put(f.getName().substring(0, f.getName().lastIndexOf('.')), dir.getAbsolutePath() + "/" + f.getName());
                }
            }
        } catch (Exception e) {
            // Any exception deletes the directory, which File.delete does only for a file or an
            // empty directory, and makes the method return null.
            dir.delete();
            Log.i("skin", "异常路径：" + dir.getAbsolutePath() + "    " + dir.exists());
            e.printStackTrace();
            skinMap = null;
        }
        return skinMap;
    }

}
