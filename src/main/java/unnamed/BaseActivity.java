package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.base.lib.util.EventUtils;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of the app's screens: sets the layout, binds the views, registers subscribers on the EventBus
 * and colours the status bar of immersive screens before initView runs.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Context context;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public int getStatusBarColor() {
        return android.R.color.black;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        // The binding stays until the activity is gone: subclasses read their views in onDestroy.
        ButterKnife.bind(this);
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                EventUtils.getInstance().register(this);
                break;
            }
        }
        if (isImmersive()) {
            getWindow().setStatusBarColor(getResources().getColor(getStatusBarColor(), getTheme()));
        }
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventUtils.getInstance().unregister(this);
        super.onDestroy();
    }
}
