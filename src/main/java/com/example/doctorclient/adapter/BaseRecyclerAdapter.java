/*
 * A base for RecyclerView adapters. Subclasses supply a row layout and a typed bind method. The
 * base inflates the rows, keeps the item list, and forwards row taps to an AdapterView-style click
 * listener. The list is public, and refresh() replaces its contents in place and redraws every
 * row.
 */
package com.example.doctorclient.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over one row layout; refresh() copies the given rows into mList.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> {

    public List<T> mList = new ArrayList<>();
    private final int layoutId;
    private AdapterView.OnItemClickListener listener;

    public BaseRecyclerAdapter(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @Override
    public SmartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SmartViewHolder holder = new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not bind time, so it stays correct after rows
            // move. The -1 reported while a row is being removed is filtered out below.
            int position = holder.getAdapterPosition();
            if (listener != null && position >= 0) {
                // No AdapterView exists here, so null is passed, and the position also serves as
                // the id.
                listener.onItemClick(null, v, position, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SmartViewHolder holder, int position) {
        onBindViewHolder(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public int getCount() {
        return mList.size();
    }

    public List<T> getAllData() {
        return mList;
    }

    public BaseRecyclerAdapter<T> refresh(Collection<T> data) {
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
        return this;
    }

    public BaseRecyclerAdapter<T> setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
