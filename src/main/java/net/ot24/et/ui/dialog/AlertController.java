/*
 * Builds the body of a custom alert dialog inside a supplied Window from state set beforehand.
 * Setters store the title, message, icon, buttons and a custom view. installContent inflates the
 * "et_dialog" layout and runs setupView, which fills in the message, buttons, title and custom
 * panel in that order. After that, setTitle, setMessage and setIcon also update the live views,
 * but button, custom view and custom title settings are read only in setupView, so they must be
 * made before installContent. All three buttons share one ButtonClickListener, which reads this
 * object's Message fields and asks buttonHandler to dismiss.
 */
package net.ot24.et.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.utils.DisplayUtils;
import net.ot24.et.utils.ResourceIds;

public class AlertController {

    protected final Context context;

    final DialogInterface dialogInterface;

    private final Window mWindow;

    /**
     * When true, setupView gives the custom panel the "transparent" drawable; AlertParams sets it
     * from its inverseBackground field.
     */
    private boolean transparentBackground;

    /**
     * Passed to setAutoLinkMask on the message view, both at setup and on later setMessage calls.
     */
    private int messageLinkMask;

    private CharSequence title;

    private CharSequence message;

    /**
     * Package-private so that AlertParams.apply can clear it directly before setting a new view.
     */
    View customView;

    private int paddingLeft;

    private int paddingTop;

    private int paddingRight;

    private int paddingBottom;

    /**
     * Guards the four padding fields: setView resets it to false and setViewWithPadding sets it to
     * true. The paddings are applied to the custom frame only when it is true.
     */
    private boolean hasCustomPadding = false;

    /**
     * Holds the result of setupButtons, that is whether at least one button is visible, and
     * decides whether the button panel is shown.
     */
    boolean hasTitle;

    private View customTitleView;

    private CharSequence positiveButtonText;

    /**
     * When non-null, ButtonClickListener calls the button listener directly and dismisses only if
     * this callback reports it is not processing.
     */
    DismissController callback;

    /**
     * Template message for the positive button; each click sends a copy, so this one stays
     * reusable. When setButton builds it from a listener, its obj is that listener and its what is
     * the button constant.
     */
    Message positiveButtonMessage;
    Button positiveButton;

    private CharSequence negativeButtonText;

    Message negativeButtonMessage;
    Button negativeButton;
    View buttonPanel;
    /**
     * Taken from getHeight only when the panel is shown; it stays 0 when there are no buttons.
     */
    int buttonPanelHeight = 0;
    /**
     * Separator that is hidden together with the negative button; it stays null if the lookup
     * fails.
     */
    private View divider;
    private CharSequence neutralButtonText;

    Message neutralButtonMessage;
    Button neutralButton;
    /**
     * Handed to the DialogRootLayout in setupView, so it must be assigned before installContent to
     * take effect; it may be null.
     */
    DialogStateListener stateListener;
    /**
     * Returned by getListView. When it is non-null and there is no message, setupMessage puts it
     * in the content panel and setupView zeroes the custom panel's weight.
     */
    private ListView listView;

    private ImageView iconView;
    private Drawable icon;
    private TextView titleView;

    private TextView messageView;
    /**
     * 0 means no resource icon; setupTitle uses the resource only when the value is positive.
     */
    private int iconId = 0;
    /**
     * Receives the button messages built in setButton, whose what is a DialogInterface button
     * constant (a negative value). It also receives the dismiss message with what 1 sent by
     * ButtonClickListener.
     */
    Handler buttonHandler ;

    private int selectedIndex = -1;

    protected boolean inverseBackground;

    /**
     * One listener serves all three buttons; it tells them apart by comparing the clicked view
     * with the button fields.
     */
    View.OnClickListener buttonClickListener = new ButtonClickListener(this);

    public AlertController(Context context, DialogInterface di, Window window) {
        this.context = context;
        this.dialogInterface = di;
        this.mWindow = window;
        this.buttonHandler = new ButtonHandler(di);
    }

    /**
     * Depth-first search that returns true at the first view reporting onCheckIsTextEditor,
     * visiting children from last to first. For example, a LinearLayout holding a TextView and an
     * EditText returns true once the EditText is reached, while a layout holding only plain
     * TextViews returns false.
     */
    static boolean containsTextEditor(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                if (containsTextEditor(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }

        return false;
    }

    public void installContent() {
        // requestFeature has to come before setContentView, and Android throws if it comes later;
        // the title area comes from the inflated layout instead.
        mWindow.requestFeature(Window.FEATURE_NO_TITLE);
        // The input-method flag is set only when there is no custom view or the view holds no text
        // editor, so dialogs with an input field keep the window's default input-method behaviour.
        if (customView == null || !containsTextEditor(customView)) {
            mWindow.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

        int layout_id = ResourceIds.getLayoutId("et_dialog");
        mWindow.setContentView(layout_id);
        mWindow.setGravity(Gravity.CENTER);
        // ADJUST_RESIZE makes the window resize when the soft input method appears.
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // setupView looks up views by id in the inflated layout, so it must follow setContentView.
        setupView();
    }

    /**
     * Before installContent, titleView is null and the text is only stored. titleView is looked up
     * only when the title was non-empty at setup, so a title set later on a dialog built without
     * one is stored but not shown.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Read only in setupTitle, where it takes precedence over the text title and the icon.
     */
    public void setCustomTitle(View customTitleView) {
        this.customTitleView = customTitleView;
    }

    /**
     * The live update sets the raw text, without the half-width conversion and upgrade subtitle
     * that setupMessage applies at setup.
     */
    public void setMessage(CharSequence message, int messageLinkMask) {
        this.message = message;
        this.messageLinkMask = messageLinkMask;
        if (messageView != null) {
            messageView.setText(message);
            messageView.setAutoLinkMask(messageLinkMask);
        }
    }

    /**
     * Set the view to display in the dialog.
     */
    public void setView(View view) {
        // Resetting the flag drops any padding left from an earlier setViewWithPadding call.
        this.customView = view;
        this.hasCustomPadding = false;
    }

    public void setTransparentBackground(boolean transparentBackground) {
        this.transparentBackground = transparentBackground;
    }

    /**
     * Set the view to display in the dialog along with a custom padding for the
     * content area of the dialog.
     */
    public void setViewWithPadding(View view, int paddingLeft, int paddingTop, int paddingRight,
            int paddingBottom) {
        customView = view;
        hasCustomPadding = true;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    /**
     * Sets a click listener or a message to be sent when the button is clicked.
     * You only need to pass one of {@code listener} or {@code msg}.
     *
     * @param whichButton
     *            Which button, can be one of
     *            {@link DialogInterface#BUTTON_POSITIVE},
     *            {@link DialogInterface#BUTTON_NEGATIVE}, or
     *            {@link DialogInterface#BUTTON_NEUTRAL}
     * @param text
     *            The text to display in positive button.
     * @param listener
     *            The {@link DialogInterface.OnClickListener} to use.
     * @param msg
     *            The {@link Message} to be sent when clicked.
     */
    public void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener,
            Message msg) {
        // A listener given alone is wrapped in a buttonHandler message with what set to
        // whichButton and obj set to the listener; an explicit msg wins. With both null, the
        // button still shows if it has text, but a click sends no button message.
        if (msg == null && listener != null) {
            msg = buttonHandler.obtainMessage(whichButton, listener);
        }

        switch (whichButton) {

        case DialogInterface.BUTTON_POSITIVE:
            positiveButtonText = text;
            positiveButtonMessage = msg;
            break;

        case DialogInterface.BUTTON_NEGATIVE:
            negativeButtonText = text;
            negativeButtonMessage = msg;
            break;

        case DialogInterface.BUTTON_NEUTRAL:
            neutralButtonText = text;
            neutralButtonMessage = msg;
            break;

        default:
            // Any value other than the three DialogInterface button constants is rejected here.
            throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Specifies the icon to display next to the alert title.
     *
     * @param resId
     *            the resource identifier of the drawable to use as the icon, or
     *            0 for no icon
     */

    public void setIcon(int resId) {
        // Live update: a positive id sets the image, 0 hides the icon view, and a negative id is
        // stored but leaves the view unchanged.
        iconId = resId;
        if (iconView != null) {
            if (resId > 0) {
                iconView.setImageResource(iconId);
            } else if (resId == 0) {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Specifies the icon to display next to the alert title.
     *
     * @param icon
     *            the drawable to use as the icon or null for no icon
     */

    public void setIcon(Drawable icon) {
        // A null drawable is stored but leaves an icon that is already shown in place.
        this.icon = icon;
        if ((iconView != null) && (icon != null)) {
            iconView.setImageDrawable(icon);
        }
    }

    /**
     * @param forced
     *            Whether to force the inverse background
     */
    public void setInverseBackgroundForced(boolean forced) {
        inverseBackground = forced;
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Returns null before installContent has run and for any unknown constant.
     */
    public Button getButton(int whichButton) {
        switch (whichButton) {
        case DialogInterface.BUTTON_POSITIVE:
            return positiveButton;
        case DialogInterface.BUTTON_NEGATIVE:
            return negativeButton;
        case DialogInterface.BUTTON_NEUTRAL:
            return neutralButton;
        default:
            return null;
        }
    }

    /**
     * Always returns false, so CustomAlertDialog passes every key event on to its superclass.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    private void setupView() {

        // The layout's parentPanel must be a DialogRootLayout, or this cast throws.
        DialogRootLayout parentPanel = (DialogRootLayout) mWindow.findViewById(ResourceIds.getViewId("parentPanel"));
        parentPanel.setStateListener(this.stateListener);
        LinearLayout contentPanel = (LinearLayout) mWindow.findViewById(ResourceIds.getViewId("contentPanel"));


        // Runs before setupButtons and setupTitle. With no message, it removes the message view
        // and may put listView into contentPanel instead.
        setupMessage(contentPanel);

        // hasTitle ends up true exactly when at least one button has non-empty text.
        this.hasTitle = setupButtons();
        LinearLayout topPanel = (LinearLayout) mWindow.findViewById(ResourceIds.getViewId("topPanel"));
        // topPanel is passed in as setupTitle's container, where a custom title view is added.
        boolean hasTextTitle = setupTitle(topPanel);



        buttonPanel = mWindow.findViewById(ResourceIds.getViewId("buttonPanel"));

        // With no visible button, the whole button panel is hidden.
        if (!hasTitle) {
            buttonPanel.setVisibility(View.GONE);

        }else{
            buttonPanelHeight= buttonPanel.getHeight();

        }

        if (customView != null) {

            FrameLayout customPanel = (FrameLayout) mWindow.findViewById(ResourceIds.getViewId("customPanel"));

            // Only a true flag changes the background; false keeps the layout's own.
            if (transparentBackground) {
                customPanel.setBackgroundResource(ResourceIds.getDrawableId("transparent"));
            }
            {

                FrameLayout custom = (FrameLayout) mWindow.findViewById(ResourceIds.getViewId("custom"));

                // Height estimate for lists: the first item is measured with an unspecified spec
                // via measure(0,0), and its height is multiplied by the item count, assuming equal
                // rows. For example, 8 items of 60px give 480px; if 250dp converts to 375px, the
                // list is added 375px tall, while 5 such items (300px) get MATCH_PARENT.
                if (customView instanceof ListView) {
                    ListAdapter adapter = ((ListView) customView).getAdapter();
                    if (adapter != null && adapter.getCount() > 1) {
                        View listItem = adapter.getView(0,null,null);
                        listItem.measure(0,0);
                        // Cap a long list at 250dp
                        final int maxDialogSize = DisplayUtils.dpToPx(context,250f);
                        int listItemHeight =  listItem.getMeasuredHeight();

                        int totalHeight = listItemHeight* adapter.getCount();
                        if(totalHeight>maxDialogSize){
                            int listHeight = maxDialogSize;
                            custom.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));
                        }else{
                            custom.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        }
                    } else {
                        // A list with no adapter, or with at most one item, is added full size
                        // without measuring.
                        custom.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    }

                } else {
                    custom.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }

                // The padding goes on the enclosing "custom" frame, not on the custom view itself.
                if (hasCustomPadding) {
                    custom.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                }

            }

            // With a list view present, the custom panel's layout weight is set to 0, so it no
            // longer shares leftover height by weight.
            if (listView != null) {
                final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) customPanel.getLayoutParams();
                params.weight = 0;
            }
        } else {
            // Without a custom view, the custom panel is hidden entirely.
            mWindow.findViewById(ResourceIds.getViewId("customPanel")).setVisibility(View.GONE);
        }


        if (hasTextTitle && message == null && customView != null) {

        }

    }

    /**
     *
     * @param contentPanel
     * @return whether this field is visible
     */
    private boolean setupTitle(LinearLayout contentPanel) {

        // Returns true when a custom title view or a non-empty text title is shown, and false when
        // the whole title template is hidden. setupView passes topPanel in as contentPanel.
        boolean hasTextTitle = true;

        // A custom title view makes title, iconId and icon irrelevant in this method.
        if (customTitleView != null) {
            // Add the custom title view directly to the topPanel layout
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            contentPanel.addView(customTitleView, lp);

            // Hide the title template
            View titleTemplate = mWindow.findViewById(ResourceIds.getViewId("title_template"));
            titleTemplate.setVisibility(View.GONE);


        } else {
            // TextUtils.isEmpty treats null and "" alike, so either one hides the title template.
            final boolean hasTitle = !TextUtils.isEmpty(title);
            iconView = (ImageView) mWindow.findViewById(ResourceIds.getViewId("icon"));

            if (hasTitle) {
                titleView = (TextView) mWindow.findViewById(ResourceIds.getViewId("alertTitle"));
                titleView.setText(title);

                // Icon choice order: a positive resource id, then a drawable, then no icon when
                // iconId is 0. For example, iconId 5 with a drawable also set shows the resource.
                // A negative iconId with no drawable leaves the icon view as the layout defines
                // it.
                if (iconId > 0) {
                    iconView.setImageResource(iconId);
                } else if (icon != null) {
                    iconView.setImageDrawable(icon);
                } else if (iconId == 0) {
                    // Apply the padding from the icon to ensure the title is
                    // aligned correctly.
                    titleView.setPadding(iconView.getPaddingLeft(), iconView.getPaddingTop(), iconView
                            .getPaddingRight(), iconView.getPaddingBottom());
                    iconView.setVisibility(View.GONE);
                }
            } else {
                // Hide the title template
                View titleTemplate = mWindow.findViewById(ResourceIds.getViewId("title_template"));
                titleTemplate.setVisibility(View.GONE);
                // Returning false here also tells setupView that no text title is shown.
                iconView.setVisibility(View.GONE);
                hasTextTitle = false;
            }
        }
        return hasTextTitle;
    }

    private void setupMessage(LinearLayout contentPanel) {

        // A layout without a "message" view skips message handling entirely.
        messageView = (TextView) mWindow.findViewById(ResourceIds.getViewId("message"));
        if (messageView != null) {
            if (message != null) {
                messageView.setAutoLinkMask(messageLinkMask);
                String upgradeText = "";
                // The subtitle from EtSdkManager.upgradeListener, when one is registered, is
                // appended directly after the message text.
                if (EtSdkManager.upgradeListener != null) {
                    upgradeText = EtSdkManager.upgradeListener.getSubtitle();
                }
                // For example, message "Ｏｋ" with subtitle "!" is shown as "Ok!".
                messageView.setText(toHalfWidth(message.toString())+upgradeText);
            } else {
                messageView.setVisibility(View.GONE);

                // Without a message, the message view is removed from the panel, not just hidden.
                contentPanel.removeView(messageView);

                if (listView != null) {
                    // The list fills the panel, and the panel itself gets 0 height with weight 1,
                    // so it takes the leftover space in its parent.
                    contentPanel.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT , 0,1.0f);
                    contentPanel.setLayoutParams(params);

                } else {
                    // No message and no list leaves nothing to show, so the whole content panel is
                    // hidden.
                    contentPanel.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Converts characters one at a time: 12288 becomes an ASCII space, and any char from 65281 to
     * 65374 is shifted down by 65248, so 'Ａ' (65313) becomes 65 ('A'). All other chars are kept,
     * including 65280 and 65375 at the exclusive bounds.
     */
    public static String toHalfWidth(String source) {
        char[] token = source.toCharArray();
        //  全角符号转半角符号
        for (int i = 0; i < token.length; i++) {
            if (token[i] == 12288) {            //  半角空白
                token[i] = ' ';
            } else if ((token[i] > 65280) && (token[i] < 65375)) {
                token[i] = (char) (token[i] - 65248);   //  半角非空白
            }
        }
        return new String(token);
    }
    /**
     * Builds a bitmask of visible buttons (1 positive, 2 negative, 4 neutral) and returns whether
     * it is non-zero. The positive button is the "button3" view, negative is "button1" and neutral
     * is "button2".
     */
    private boolean setupButtons() {

        int BIT_BUTTON_POSITIVE = 1;
        int BIT_BUTTON_NEGATIVE = 2;
        int BIT_BUTTON_NEUTRAL = 4;
        int whichButtons = 0;
        positiveButton = (Button) mWindow.findViewById(ResourceIds.getViewId("button3"));
        positiveButton.setOnClickListener(buttonClickListener);
        // A failing divider lookup is caught and ignored, leaving divider null, which the
        // negative-button branch checks for.
        try{
            divider =  mWindow.findViewById(ResourceIds.getViewId("dialog_divider"));
        }catch(Throwable th){

        }

        // Null or empty text hides the button and keeps its bit out of the mask.
        if (TextUtils.isEmpty(positiveButtonText)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setText(positiveButtonText);
            positiveButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BUTTON_POSITIVE;
        }

        negativeButton = (Button) mWindow.findViewById(ResourceIds.getViewId("button1"));
        negativeButton.setOnClickListener(buttonClickListener);

        if (TextUtils.isEmpty(negativeButtonText)) {
            negativeButton.setVisibility(View.GONE);
            if(divider!=null){
                divider.setVisibility(View.GONE);
            }
        } else {
            negativeButton.setText(negativeButtonText);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BUTTON_NEGATIVE;
        }

        neutralButton = (Button) mWindow.findViewById(ResourceIds.getViewId("button2"));
        neutralButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(neutralButtonText)) {
            neutralButton.setVisibility(View.GONE);

        } else {
            neutralButton.setText(neutralButtonText);
            neutralButton.setVisibility(View.VISIBLE);

            whichButtons = whichButtons | BIT_BUTTON_NEUTRAL;
        }

        // Only a mask equal to a single bit triggers the single-button style. For example,
        // positive plus negative gives 3, which matches no branch, so both buttons keep the
        // layout's styling.
        if (whichButtons == BIT_BUTTON_POSITIVE) {// only one is visible
            styleSingleButton(positiveButton);
        }else if(whichButtons==BIT_BUTTON_NEGATIVE){
            styleSingleButton(negativeButton);
        }
        else if(whichButtons==BIT_BUTTON_NEUTRAL){
            styleSingleButton(neutralButton);
        }

        if (whichButtons != 0) {
            return true;
        }
        return false;
    }

    private void styleSingleButton(Button btn) {

        // Edits the button's existing LinearLayout params, so the button must sit directly inside
        // a LinearLayout.
        LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) btn.getLayoutParams();
        l.gravity = Gravity.CENTER_HORIZONTAL;
        l.weight = 0.5f;
        btn.setLayoutParams(l);
        btn.setBackgroundResource(ResourceIds.getDrawableId("et_dialog_botton_onlyone"));
    }

    /**
     * Setting a callback changes click handling in ButtonClickListener: listeners are called
     * directly, and dismissal happens only when the callback is not processing.
     */
    public void setCallback(DismissController callback) {
        this.callback = callback;
    }
}
