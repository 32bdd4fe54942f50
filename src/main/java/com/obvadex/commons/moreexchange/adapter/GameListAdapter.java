/*
 * Adapts a list of AppData entries to list rows that show an icon, a name and a description. The
 * constructor removes installed apps from the list it is given, in place, so the caller's list
 * shrinks as well. getView then inflates or recycles a row layout looked up by name through
 * ResourceUtils and fills it from the entry at that position.
 */
package com.obvadex.commons.moreexchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvadex.commons.util.ResourceUtils;
import com.obvadex.commons.moreexchange.data.AppData;
import com.obvadex.commons.ui.AsyncImageView;

import java.util.List;

public class GameListAdapter extends BaseAdapter {

    private Context mContext;
    private List mData;
    LayoutInflater mLayoutInflater;

    public GameListAdapter(Context context, List list) {
        // Any failure is swallowed; when list is null, mData stays null and getCount then reports
        // zero rows.
        try {
            mContext = context;
            mData = list;
            int i = 0;
            // drop apps that are already installed
            for (i = 0; i < mData.size(); i++) {
                try {
                    // A successful lookup means the app is installed, so the entry is removed and
                    // i steps back to examine the entry that moved into its slot; packages that
                    // are not installed throw and are kept.
                    context.getPackageManager().getPackageInfo(((AppData)mData.get(i)).pname, 0);
                    mData.remove(i);
                    i--;
                } catch (Exception e) {
                }
            }

            // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
            mLayoutInflater = (LayoutInflater)mContext.getSystemService("layout_inflater");
        } catch (Exception e) {
        }
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(final int position) {
        return mData == null ? null : (AppData)mData.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Row ids are the positions themselves.
        return position;
    }

    private static class ViewHolder {
        TextView appName;
        TextView appDesc;
        TextView appPrice;
        AsyncImageView appIcon;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.
        final ViewHolder holder;

        try {
            // A recycled row already carries its ViewHolder as its tag, so the child lookups by
            // name run only once per inflated row.
            if (convertView != null) {
                holder = (ViewHolder)convertView.getTag();
            } else {
                convertView = mLayoutInflater.inflate(ResourceUtils.getLayoutId(mContext,
                        "common_more_listitem"), parent, false);

                holder = new ViewHolder();
                holder.appIcon = (AsyncImageView)convertView.findViewById(ResourceUtils.getId(mContext,
                        "appIcon"));
                holder.appName = (TextView)convertView.findViewById(ResourceUtils.getId(mContext,
                        "appName"));
                holder.appDesc = (TextView)convertView.findViewById(ResourceUtils.getId(mContext,
                        "appDesc"));
                holder.appPrice = (TextView)convertView.findViewById(ResourceUtils.getId(mContext,
                        "appPrice"));
                convertView.setTag(holder);
            }

            final AppData entity = (AppData)mData.get(position);
            if (entity != null) {
                holder.appName.setText(entity.name);
                holder.appDesc.setText(entity.desc);
                // The icon loads asynchronously, and AsyncImageView skips the load when it already
                // shows this URL.
                holder.appIcon.setImageUrl(mContext, entity.icon);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
