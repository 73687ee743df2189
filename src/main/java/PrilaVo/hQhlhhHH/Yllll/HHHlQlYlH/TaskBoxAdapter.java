/*
 * Binds TaskInfo entries to list_item_task_box_dec rows, each showing an icon and an autofit text
 * with the entry's reward description. getView reuses a row through the TaskBoxHolder kept in its
 * tag and picks the icon from the entry's type. setTaskList swaps the data, and the list view
 * redraws only after notifyDataSetChanged.
 */
package PrilaVo.hQhlhhHH.Yllll.HHHlQlYlH;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.module.old.R;
import com.module.old.bean.TaskInfo;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * 任务奖励列表adapter
 */
public class TaskBoxAdapter extends BaseAdapter {
    /**
     * The constructor replaces this default with its argument; getCount calls size directly, so
     * the list passed in must be non-null.
     */
    private List<TaskInfo> taskList = new ArrayList<>();
    private LayoutInflater inflater;

    public TaskBoxAdapter(Activity activity, List<TaskInfo> taskList) {
        super();
        this.taskList = taskList;
        this.inflater = LayoutInflater.from(activity);
    }

    public void setTaskList(List<TaskInfo> taskList){
        this.taskList = taskList;
    }

    @Override
    public int getCount() {
        return taskList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskBoxHolder holder = null;
        if(convertView == null){
            holder = new TaskBoxHolder();

            // Passing parent with attachToRoot false lets the parent supply the row's layout
            // params while leaving attachment to the list view.
            convertView = inflater.inflate(R.layout.list_item_task_box_dec, parent, false);

            holder.icon = (ImageView) convertView.findViewById(R.id.dec_img);
            holder.rewardText = (AutofitTextView) convertView.findViewById(R.id.dec_tv);
            convertView.setTag(holder);
        }else {
            holder = (TaskBoxHolder) convertView.getTag();
        }
        TaskInfo taskInfo = taskList.get(position);
        // Type 1 shows the hongbao icon; every other type value falls back to the coin icon.
        holder.icon.setImageResource(taskInfo.getType() == 1 ? R.drawable.ic_task_hongbao : R.drawable.ic_task_coin);
        holder.rewardText.setText(taskInfo.getRewardDec());

        return convertView;
    }

    public class TaskBoxHolder {
        public ImageView icon;
        public AutofitTextView rewardText;
    }
}
