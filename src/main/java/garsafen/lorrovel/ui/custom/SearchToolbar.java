package garsafen.lorrovel.ui.custom;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import android.content.res.ColorStateList;

import garsafen.lorrovel.databinding.SearchToolbarBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import toolbar.ToolbarClickAction;

/**
 * Toolbar with a back button, a title, a search field with its clear button and a filter button.
 */
public class SearchToolbar extends FrameLayout {

    public final SearchToolbarBinding binding;
    /**
     * No-op defaults let the listeners call these before any setter has run, without null checks.
     */
    public Function1<String, Unit> onSearchInputChanged = s -> Unit.INSTANCE;
    public Function0<Unit> onClear = () -> Unit.INSTANCE;
    public Function0<Unit> primaryAction = () -> Unit.INSTANCE;
    public Function0<Unit> secondaryAction = () -> Unit.INSTANCE;

    public SearchToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = SearchToolbarBinding.Companion.inflate(LayoutInflater.from(context), this);
        binding.getBackBtn().setOnClickListener(v -> new ToolbarClickAction(this, 1).invoke());
        binding.getFilterBtn().setOnClickListener(v -> new ToolbarClickAction(this, 0).invoke());
        binding.getClearSearchFieldBtn().setOnClickListener(v -> {
            // Clearing the text fires afterTextChanged first, so onSearchInputChanged gets "" and
            // the button hides before onClear runs.
            binding.getSearchField().setText("");
            onClear.invoke();
        });
        binding.getSearchField().addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // The clear button is hidden on empty input; the callback runs for every change,
            // including an empty one.
            public void afterTextChanged(Editable editable) {
                String searchString = editable.toString();
                binding.getClearSearchFieldBtn().setVisibility(searchString.isEmpty() ? View.GONE : View.VISIBLE);
                onSearchInputChanged.invoke(searchString);
            }
        });
    }

    public void setOnSearchInputChanged(Function1<String, Unit> listener) { onSearchInputChanged = listener; }

    public void setOnClearFieldPressed(Function0<Unit> listener) { onClear = listener; }

    public void setOnBackPressed(Function0<Unit> listener) { primaryAction = listener; }

    public void setOnFilterPressed(Function0<Unit> listener) { secondaryAction = listener; }

    public EditText getRawEditText() { return binding.getSearchField(); }

    public String getSearchText() { return binding.getSearchField().getText().toString(); }

    /**
     * This fires the text watcher too, so onSearchInputChanged also runs for text set from code.
     */
    public void setSearchText(String text) { binding.getSearchField().setText(text); }

    /**
     * This behaves the same as setSearchText, including the callback.
     */
    public void setUserText(String text) { setSearchText(text); }

    public String getTitle() { return binding.getTitleTv().getText().toString(); }

    public void setTitle(String title) { binding.getTitleTv().setText(title); }

    public void setSearchInputType(int type) { binding.getSearchField().setInputType(type); }

    public void setBackBtnDrawableRes(int res) { binding.getBackBtn().setImageResource(res); }

    public void setFilterVisible(boolean visible) { binding.getFilterBtn().setVisibility(visible ? View.VISIBLE : View.GONE); }

    /**
     * The next text change sets this visibility again from whether the field is empty.
     */
    public void setClearFieldVisible(boolean visible) { binding.getClearSearchFieldBtn().setVisibility(visible ? View.VISIBLE : View.GONE); }

    public void setFilterLabelColorRes(int colorRes) {
        // colorRes is a colour resource, resolved against the toolbar's context.
        ImageViewCompat.setImageTintList(binding.getFilterLabel(),
                ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorRes)));
    }
}
