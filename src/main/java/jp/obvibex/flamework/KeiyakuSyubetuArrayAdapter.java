/*
 * Lists BaseKeiyaku objects by the text from getTextDenryokugaisyaMei, one black TextView per row
 * over backgrounds that alternate by position. Row views are recycled with a ViewHolder kept as
 * their tag. The colour fields are static and reloaded from resources whenever an instance is
 * built, so all instances share them.
 */
package jp.obvibex.flamework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.geppou.R;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;

public class KeiyakuSyubetuArrayAdapter
extends ArrayAdapter<BaseKeiyaku>
{
    /**
     * Of these, getView reads black, whitesmoke and white. Constructing another instance replaces
     * the values this one sees.
     */
    static public int color_whitesmoke;
    static public int color_white;
    static public int color_dimgray;
    static public int color_black;
    static public int color_lightcyan;
    static public int color_darkred;
    static public int color_darkslategray;
    static public int color_mintcream;
    static public int color_darkgreen;
    static public int color_antiquewhite;
    static public int color_saddlebrown;
    static public int color_mistyrose;
    static public int color_seashell;

    boolean finishMode = false;



    /**
     * Listビューのレイアウトを繰り返し呼び出す必要がある場合、このレイアウト設定の構成処理が
     * 特に負荷がとなっていました。
     * ViewHolder のサンプルのように効率向上の仕組みを組み込んで高速動作を目指します。
     */
    protected LayoutInflater inflater;


    public KeiyakuSyubetuArrayAdapter(Context context, ArrayList<BaseKeiyaku> newlist)
    {
        // Resource id 0 is passed because getView inflates denryokugaisyalist_list_edit_layout on
        // its own.
        super(context, 0, newlist);

        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        color_whitesmoke = context.getResources().getColor(R.color.whitesmoke);
        color_white = context.getResources().getColor(R.color.white);
        color_dimgray = context.getResources().getColor(R.color.dimgray);
        color_black = context.getResources().getColor(R.color.black);
        color_lightcyan = context.getResources().getColor(R.color.lightcyan);
        color_darkred = context.getResources().getColor(R.color.darkred);
        color_darkslategray = context.getResources().getColor(R.color.darkslategray);
        color_mintcream = context.getResources().getColor(R.color.mintcream);
        color_darkgreen = context.getResources().getColor(R.color.darkgreen);
        color_antiquewhite = context.getResources().getColor(R.color.antiquewhite);
        color_saddlebrown = context.getResources().getColor(R.color.saddlebrown);
        color_mistyrose = context.getResources().getColor(R.color.mistyrose);
        color_seashell = context.getResources().getColor(R.color.seashell);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // Only when no recycled view is offered is the row inflated and its TextView looked up;
        // attachToRoot false leaves adding the row to the list.
        if(null == convertView)
        {
            convertView = this.inflater.inflate(
                    R.layout.denryokugaisyalist_list_edit_layout,	// XML Resource
                    parent,
                    false);
            holder = new ViewHolder();
            holder.textView_Title = (TextView)convertView.findViewById(R.id.denryokugaisyamei);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        BaseKeiyaku item = this.getItem(position);


        String text = "";
        // A null item leaves the row blank instead of calling the getter on null.
        if(item != null)
        {
            text = item.getTextDenryokugaisyaMei();
        }
        holder.textView_Title.setText(text);

        holder.textView_Title.setTextColor(color_black);

        // Stripes run whitesmoke at position 0, white at 1, whitesmoke at 2, and so on. They are
        // set on each call because a recycled view keeps its earlier colour.
        if(position % 2 == 0)
        {
            convertView.setBackgroundColor(color_whitesmoke);
        }
        else
        {
            convertView.setBackgroundColor(color_white);
        }

        return convertView;
    }
}
