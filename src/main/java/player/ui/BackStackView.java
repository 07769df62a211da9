/*
 * Clickable image view that, when tapped, pops the top entry off the hosting activity's support
 * fragment back stack and then runs the normal click handling. It also implements
 * NextVideoListener, holding a UiContext field that its click handling does not read.
 */
package player.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import app.ui.NextVideoListener;
import app.ui.UiContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BackStackView extends AppCompatImageView implements NextVideoListener {

    private UiContext uiContext;

    public BackStackView(@NotNull Context context) {
        this(context, null, 0);
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        this.uiContext = null;
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        this.uiContext = uiContext;

    }

    @Override
    public boolean performClick() {
        Context context = this.getContext();
        // A context that is not itself an AppCompatActivity, such as a wrapper around one, is not
        // unwrapped, so the tap skips the pop and only reaches super.
        if (!(context instanceof AppCompatActivity)) {
            context = null;
        }

        AppCompatActivity appCompatActivity = (AppCompatActivity) context;
        if (appCompatActivity != null) {
            FragmentManager supportFragmentManager = appCompatActivity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                supportFragmentManager.popBackStack();
            }
        }

        // Super runs after the pop so any OnClickListener and the accessibility click event still
        // fire.
        return super.performClick();
    }

    public BackStackView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackStackView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Forcing clickable means taps reach performClick even when no XML attribute or click
        // listener sets it.
        this.setClickable(true);
    }

}
