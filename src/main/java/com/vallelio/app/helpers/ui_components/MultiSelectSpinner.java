/*
 * Keeps the shown names and a parallel array of checked flags, both sized to the item count plus
 * one for the "All" entry at position 0. setSpinnerItemModelItems rebuilds both and resets the
 * choice to "All"; performClick opens a multi- or single-choice dialog that edits the flags, and
 * OK refreshes the text and tells the listener. The adapter never holds the real items, only one
 * joined label.
 */
package com.vallelio.app.helpers.ui_components;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.vallelio.app.appModules.createSession.SpinnerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner that picks items in a dialog. Position 0 is the "All" entry, so the item at index i of
 * the list sits at position i + 1. After OK the listener gets the chosen positions and their
 * names, and the spinner shows the names.
 */
public class MultiSelectSpinner extends Spinner {

    public interface MultiSelectListener {
        void onItemsSelected(List<Integer> selectedIds);

        void onSelectedItemNames(List<String> names);
    }

    private static final String ALL = "All";

    private final ArrayAdapter<String> adapter;
    /**
     * Before any items are set, only "All" exists and it is chosen.
     */
    private String[] names = {ALL};
    private boolean[] selected = {true};
    private boolean multiSelect;
    private MultiSelectListener listener;

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        setAdapter(adapter);
        showSelection();
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setSpinnerItemModelItems(List<SpinnerItem> items) {
        names = new String[items.size() + 1];
        names[0] = ALL;
        for (int i = 0; i < items.size(); i++) {
            names[i + 1] = items.get(i).getContent();
        }
        setSelection(new int[]{0});
    }

    public void setSelection(int[] positions) {
        // Every flag not listed is cleared; a position outside 0 to names.length - 1 throws.
        selected = new boolean[names.length];
        for (int position : positions) {
            selected[position] = true;
        }
        showSelection();
    }

    public void setListener(MultiSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if (multiSelect) {
            builder.setMultiChoiceItems(names, selected, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    // "All" and the single items exclude each other.
                    ListView list = ((AlertDialog) dialog).getListView();
                    // Runs only when an entry is checked: checking 0 clears every item, checking
                    // an item clears position 0, and the ListView is updated to match. Unchecking
                    // clears just that entry, so nothing may end up chosen, and the label then
                    // shows empty.
                    for (int i = 0; isChecked && i < names.length; i++) {
                        if ((which == 0) != (i == 0)) {
                            selected[i] = false;
                            list.setItemChecked(i, false);
                        }
                    }
                    selected[which] = isChecked;
                }
            });
        } else {
            // No entry is preselected; each tap replaces the choice and the label at once, while
            // the listener still waits for OK.
            builder.setSingleChoiceItems(names, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setSelection(new int[]{which});
                }
            });
        }
        // In multi mode the flags change as entries are tapped, so they stay changed even when the
        // dialog is dismissed without OK; only OK refreshes the label and notifies.
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showSelection();
                if (listener != null) {
                    // Positions count "All" as 0, so item i of the list arrives as i + 1.
                    listener.onItemsSelected(selectedPositions());
                    listener.onSelectedItemNames(selectedNames());
                }
            }
        });
        builder.show();
        return true;
    }

    private List<Integer> selectedPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < selected.length; i++) {
            if (selected[i]) {
                positions.add(i);
            }
        }
        return positions;
    }

    private List<String> selectedNames() {
        List<String> chosen = new ArrayList<>();
        for (int position : selectedPositions()) {
            chosen.add(names[position]);
        }
        return chosen;
    }

    /**
     * For example, items Yoga and Dance with both chosen show "Yoga, Dance".
     */
    private void showSelection() {
        adapter.clear();
        adapter.add(TextUtils.join(", ", selectedNames()));
    }
}
