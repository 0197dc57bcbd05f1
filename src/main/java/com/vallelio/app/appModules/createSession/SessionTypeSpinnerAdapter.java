/*
 * Adapts a list of SpinnerItem objects for a Spinner, showing each item's content text in the
 * layout spinner_item_default, both in the closed view and in the drop-down. It also acts as the
 * spinner's selection listener. When it is registered that way, each selection is passed on to a
 * SpinnerItemListener set through setSelectionListener, together with the item and its position.
 */
package com.vallelio.app.appModules.createSession;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vallelio.app.commuinty.R;

import java.util.List;

public class SessionTypeSpinnerAdapter extends ArrayAdapter<SpinnerItem> implements AdapterView.OnItemSelectedListener {

    private SpinnerItemListener selectionListener;
    private LayoutInflater inflater;

    /**
     * The resource and textViewResourceId arguments are not used. The super call gets 0 because
     * getView and getDropDownView inflate their own rows.
     */
    public SessionTypeSpinnerAdapter(Activity activity, int resource, int textViewResourceId, List<SpinnerItem> objects) {
        super(activity, 0, objects);
        this.inflater = activity.getLayoutInflater();
    }

    public void setSelectionListener(SpinnerItemListener selectionListener) {
        this.selectionListener = selectionListener;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused.
        View spinnerListItem = inflater.inflate(R.layout.spinner_item_default, parent, false);
        TextView spinnerText = spinnerListItem.findViewById(R.id.spinnerTextView);
        // Position -1 means there is no item, so the text stays as the layout's default.
        if (position != -1) {
            spinnerText.setText(getItem(position).getContent().toString());
        }

        return spinnerListItem;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View spinnerListItem = inflater.inflate(R.layout.spinner_item_default, parent, false);
        TextView spinnerText = spinnerListItem.findViewById(R.id.spinnerTextView);
        spinnerText.setText(getItem(position).getContent().toString());

        return spinnerListItem;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // setSelectionListener must have been called before the first selection arrives, or this
        // call throws a NullPointerException.
        selectionListener.onItemSelected(getItem(position), position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
