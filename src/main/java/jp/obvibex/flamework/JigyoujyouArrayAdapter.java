/*
 * Fills each row of a list of JigyousyoData items with a title and a subtitle, reusing inflated
 * rows through a ViewHolder stored as the view's tag. getView puts a marker in front of the title,
 * chosen from DataManager.getNenjiTenkenInfo. It then picks the row colours: finished items get a
 * dim gray row, items for which DataManager.getGetujiTenkenInfo returns 0 get a black row, and the
 * rest alternate between two light backgrounds by position. The colours are looked up in each
 * constructor call and stored in static fields that every instance shares.
 */
package jp.obvibex.flamework;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.R;

public class JigyoujyouArrayAdapter
extends ArrayAdapter<JigyousyoData>
{
    /**
     * Static, so every instance reads the same values, and each constructor call overwrites them
     * from its context's resources. getView reads only whitesmoke, white, dimgray and black.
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


    public JigyoujyouArrayAdapter(Context context, List<JigyousyoData> objects)
    {
        // Resource id 0 is passed because getView inflates its own row layout instead of relying
        // on ArrayAdapter's resource-based row.
        super(context, 0, objects);

        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The colours are looked up once here, so getView, which runs for each row shown while
        // scrolling, only reads ints.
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
        // A null convertView means no recycled row is available, so a row is inflated and both
        // TextViews are found once and kept in the tag for later reuse. With false, the parent
        // supplies layout params without attaching the row; the list attaches it itself.
        if(null == convertView)
        {
            convertView = this.inflater.inflate(
                    R.layout.jigyousyolist_list_layout,	// XML Resource
                    parent,
                    false);
            holder = new ViewHolder();
            holder.textView_Title = (TextView)convertView.findViewById(R.id.jigyousyomei);
            holder.textView_SubTitle = (TextView)convertView.findViewById(R.id.jigyousyomei_sub);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        JigyousyoData item = this.getItem(position);

        // The value picks the title prefix: 0 keeps the plain title, 1 prefixes a star and 2 a
        // circle. Any other value keeps the plain title already set on the next line.
        int nenjitenken = DataManager.getNenjiTenkenInfo(item);
        String jigyousyomei = item.getTextTitle();
        if(nenjitenken == 0)
        {
            jigyousyomei = item.getTextTitle();
        }
        else if(nenjitenken == 1)
        {
            jigyousyomei = "☆" + item.getTextTitle();
        }
        else if(nenjitenken == 2)
        {
            jigyousyomei = "○" + item.getTextTitle();
        }

        holder.textView_Title.setText(jigyousyomei);
        holder.textView_SubTitle.setText(item.getTextSubTitle());

        // Every branch sets the background and both text colours. A recycled row needs this,
        // because it still carries the colours of the item it showed before.
        if(item.isFinish(getContext(), item))
        {
            convertView.setBackgroundColor(color_dimgray);

            holder.textView_Title.setTextColor(color_white);
            holder.textView_SubTitle.setTextColor(color_white);
        }
        else
        {
            if(DataManager.getGetujiTenkenInfo(item) == 0)	// まだ未提出の場合は黒にする
            {
                convertView.setBackgroundColor(color_black);

                holder.textView_Title.setTextColor(color_white);
                holder.textView_SubTitle.setTextColor(color_white);
            }
            else
            {
                holder.textView_Title.setTextColor(color_black);
                holder.textView_SubTitle.setTextColor(color_black);

                // Rows that are neither finished nor at 0 alternate: position 4 gets whitesmoke,
                // position 5 gets white.
                if(position % 2 == 0)
                {
                    convertView.setBackgroundColor(color_whitesmoke);
                }
                else
                {
                    convertView.setBackgroundColor(color_white);
                }
            }
        }

        return convertView;
    }
}
