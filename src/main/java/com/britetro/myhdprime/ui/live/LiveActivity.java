/*
 * Live TV screen with a list of packages, a list of channels, a search field and a text view
 * holding the selected channel's programmes. createViewModel stores the view model in the
 * viewModel field, and onCreate uses that field, so createViewModel must run before onCreate's
 * body. The view model calls back through the LiveView methods, and LiveData observers rebuild the
 * lists and the programme text on each emission. The channels field keeps the order that is shown,
 * so list positions index into it.
 */
package com.britetro.myhdprime.ui.live;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProviders;

import com.britetro.myhdprime.R;
import com.britetro.myhdprime.base.ui.BaseActivity;
import com.britetro.myhdprime.data.epg.EpgProgram;
import com.britetro.myhdprime.di.ViewModelFactory;
import com.britetro.myhdprime.repository.model.Category;
import com.britetro.myhdprime.repository.model.Channel;
import com.britetro.myhdprime.ui.settings.dialogs.password.SettingsPasswordDialog;
import com.britetro.myhdprime.utils.ChannelFlag;

import java.util.ArrayList;
import java.util.List;

/**
 * Live screen: packages, channels, search, flags, programme guide and catch-up.
 */
public class LiveActivity extends BaseActivity<ViewDataBinding, LiveViewModel> implements LiveView {

    /**
     * Intent extra naming a section; without it the screen loads all packages.
     */
    private static final String EXTRA_SECTION = "section";

    ViewModelFactory viewModelFactory;

    private LiveViewModel viewModel;
    /**
     * Replaced on each channel emission; item clicks look up positions here, so it must keep the
     * adapter's order.
     */
    private List<Channel> channels = new ArrayList<>();
    /**
     * The last clicked channel; it is null until a click, and until then the programme text
     * ignores clicks.
     */
    private Channel selected;
    private EditText searchField;
    private ProgressBar progressBar;

    public static Intent createIntent(Context context, String section) {
        return new Intent(context, LiveActivity.class).putExtra(EXTRA_SECTION, section);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        viewModel.attachView(this);
        searchField = findViewById(R.id.search_field);
        progressBar = findViewById(R.id.progress_bar);
        ListView packagesList = findViewById(R.id.packages_list);
        ListView channelsList = findViewById(R.id.channels_list);
        TextView programmeText = findViewById(R.id.programme_text);

        findViewById(R.id.search_button).setOnClickListener(v -> viewModel.onSearchClicked());
        // Shows the progress bar first; it stays until channels arrive or showError hides it.
        findViewById(R.id.refresh_button).setOnClickListener(v -> {
            viewModel.showLoadingState();
            viewModel.resetCacheAndRefresh();
        });
        findViewById(R.id.settings_button).setOnClickListener(v -> viewModel.showSettingsScreen());

        // Builds a new adapter on every emission and shows only the category names.
        viewModel.getPackages().observe(this, packages -> {
            List<String> names = new ArrayList<>();
            for (Category category : packages) {
                names.add(category.categoryName);
            }
            packagesList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        });
        viewModel.getChannels().observe(this, list -> {
            channels = list;
            List<String> names = new ArrayList<>();
            for (Channel channel : list) {
                names.add(channel.name);
            }
            channelsList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
            // The arrival of channels is what hides the progress bar.
            progressBar.setVisibility(View.GONE);
        });
        viewModel.getEpg().observe(this, epg -> {
            StringBuilder text = new StringBuilder();
            for (EpgProgram program : epg.getEpgListings()) {
                text.append(program.getTitle()).append("  ").append(program.getStart()).append(" - ").append(program.getEnd()).append('\n');
            }
            programmeText.setText(text);
        });

        channelsList.setOnItemClickListener((parent, view, position, id) -> {
            selected = channels.get(position);
            viewModel.loadEpg(selected.streamId);
        });
        channelsList.setOnItemLongClickListener((parent, view, position, id) -> {
            Channel channel = channels.get(position);
            // Dialog items map by index: an index below 2 gives FAVORITE and any other gives LOCK;
            // an even index gives true and an odd one false. For example, item 2 sets LOCK to true
            // and item 3 sets LOCK to false.
            new AlertDialog.Builder(this)
                    .setItems(R.array.channel_flags, (dialog, which) -> viewModel.setChannelFlag(
                            which < 2 ? ChannelFlag.FAVORITE : ChannelFlag.LOCK, which % 2 == 0, channel.categoryId, channel.num))
                    .show();
            // Consumes the long press so that no ordinary item click follows it.
            return true;
        });
        programmeText.setOnClickListener(v -> {
            if (selected != null) {
                // Opens the channel's catch-up stream, with the "ts" extension, in any app that
                // can view the URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(viewModel.buildTimeshiftUrl(selected.streamId, "ts"))));
            }
        });
    }

    @Override
    public LiveViewModel createViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LiveViewModel.class);
        return viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live;
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showChannels() {
        viewModel.loadChannels();
    }

    @Override
    public void showPackages() {
        // With a section given, the packages are filtered by its name instead of all being loaded.
        String section = getIntent().getStringExtra(EXTRA_SECTION);
        if (section == null) {
            viewModel.loadPackages();
        } else {
            viewModel.searchPackages(section);
        }
    }

    @Override
    public void showSettings() {
        new SettingsPasswordDialog().show(getSupportFragmentManager(), null);
    }

    @Override
    public void openSearch() {
        // The same query filters both the packages and the channels.
        String query = searchField.getText().toString();
        viewModel.searchPackages(query);
        viewModel.searchChannels(query);
    }

    @Override
    public void showError() {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, R.string.load_failed, Toast.LENGTH_LONG).show();
    }
}
