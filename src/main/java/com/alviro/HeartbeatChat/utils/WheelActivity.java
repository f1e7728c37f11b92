/*
 * Shows a three-level option picker over a list of Parent items, where each Parent holds Middle
 * items and each Middle holds Child items, and hands the chosen items back in result extras.
 * Callers build the Intent with createIntent, which parcels the list; onInitExtras reads it back.
 * onViewInitialized builds the picker, gives it the list and shows it once the window has been
 * laid out. Confirming or cancelling sets the result and dismisses the picker, and the dismiss
 * callback finishes the activity with no exit animation. The nested classes are the parcelable
 * tree the picker displays.
 */
package com.alviro.HeartbeatChat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.lib.WheelView;
import com.alviro.HeartbeatChat.R;
import com.alviro.HeartbeatChat.utils.picker.OptionsPicker;
import com.alviro.HeartbeatChat.utils.picker.WheelOptions;
import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.utils.Displayable;

import java.util.ArrayList;
import java.util.List;

public class WheelActivity extends BaseCommonActivity {

    /**
     * Use this form to receive the choice; the result arrives in onActivityResult under the given
     * request code.
     */
    public static void start(Activity act, List<? extends Parent> parents, int requestCode) {
        act.startActivityForResult(createIntent(act, parents), requestCode);
    }

    /**
     * When started this way, the result the picker sets is not delivered to anyone.
     */
    public static void start(Activity act, ArrayList<? extends Parent> parents) {
        act.startActivity(createIntent(act, parents));
    }

    /**
     * Key of the parcelled Parent list; the three keys below hold the chosen Parent, Middle and
     * Child.
     */
    public static final String EXTRA_DATA = "extra.data";
    public static final String EXTRA_RESULT_PARENT = "extra.result.parent";
    public static final String EXTRA_RESULT_MIDDLE = "extra.result.middle";
    public static final String EXTRA_RESULT_CHILD = "extra.result.child";
    private ArrayList<Parent> parents;

    @NonNull
    public static Intent createIntent(Activity act, List<? extends Parent> parents) {
        Intent intent = new Intent(act, WheelActivity.class);
        ArrayList<Parent> parentList;
        // An ArrayList is passed on as is, through an unchecked cast. Any other List, such as one
        // from Arrays.asList, is copied, because the extra needs an ArrayList.
        if (parents instanceof ArrayList) {
            parentList = (ArrayList<Parent>) parents;
        } else {
            parentList = new ArrayList<>(parents);
        }
        intent.putParcelableArrayListExtra(EXTRA_DATA, parentList);
        return intent;
    }

    /**
     * The element type comes from the caller's assignment, so assigning to the wrong class fails
     * there with ClassCastException; a key that was never set gives null.
     */
    public static <T extends Parcelable> T getParentResult(Intent intent) {
        return intent.getParcelableExtra(EXTRA_RESULT_PARENT);
    }

    public static <T extends Parcelable> T getMiddleResult(Intent intent) {
        return intent.getParcelableExtra(EXTRA_RESULT_MIDDLE);
    }

    public static <T extends Parcelable> T getChildResult(Intent intent) {
        return intent.getParcelableExtra(EXTRA_RESULT_CHILD);
    }

    @BindView(R.id.fl_activity_wheel_container)
    ViewGroup vgContainer;

    private OptionsPicker picker;

    /**
     * An Intent not built by createIntent carries no list and makes the activity fail at once; an
     * empty list is accepted.
     */
    @Override
    protected void onInitExtras(@NonNull Bundle mExtras) {
        super.onInitExtras(mExtras);
        parents = mExtras.getParcelableArrayList(EXTRA_DATA);
        if (parents == null) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_wheel;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void restoreInstanceOnCreateBefore(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void onViewInitialized() {
        // Selection starts at the first item of all three wheels, the wheels do not wrap around,
        // and a tap outside does not cancel.
        picker = new OptionsPicker.OptionsPickerBuilder(this, new OptionsPicker.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // The items are read back from the picker rather than from the parents field.
                WheelOptions data = picker.getWheelOptions();
                Intent intent = new Intent();
                // Each level is added only when the level above exists and the wheel index is in
                // range. For example, a Parent with 2 middles and option2 = 3 yields only the
                // Parent extra. RESULT_OK is set even when no extra was added.
                if (data.getFirstLevelItems() != null && !data.getFirstLevelItems().isEmpty()) {
                    Parent parent = data.getFirstLevelItems().get(options1);
                    intent.putExtra(EXTRA_RESULT_PARENT, parent);
                    if (parent.getMiddles() != null && parent.getMiddles().size() > option2) {
                        Middle middle = parent.getMiddles().get(option2);
                        intent.putExtra(EXTRA_RESULT_MIDDLE, middle);
                        if (middle.getChildren() != null && middle.getChildren().size() > options3) {
                            intent.putExtra(EXTRA_RESULT_CHILD, middle.getChildren().get(options3));
                        }
                    }
                }
                setResult(RESULT_OK, intent);
                // The activity does not finish here; that happens in the onDismiss callback set
                // below.
                picker.dismiss();
            }

            @Override
            public void onCancel() {
                // Cancelling returns no extras.
                setResult(RESULT_CANCELED);
                picker.dismiss();
            }
        })
                .setDividerType(WheelView.DividerType.FILL)
                .setDividerColor(0xFF000000)
                .setTextSize(18)
                .setSelectOptions(0, 0, 0)
                .setDialog(false)
                .setOutSideCancelable(false)
                .setCyclic(false, false, false)
                .build();

        // Once the picker reports dismissal, the screen finishes, so both select and cancel end
        // here.
        picker.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                finish();
            }
        });
        picker.setPicker(parents);
        // Showing waits for the first layout of the decor view. The listener removes itself first,
        // so show runs only once even though later layouts also fire.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                picker.show();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called right after finish so the closing screen has no exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void restoreInstanceOnCreateAfter(@NonNull Bundle savedInstanceState) {

    }


    /**
     * Leaf of the tree: a displayable value plus an id. toString yields the value's display text,
     * or null when there is no value.
     */
    public static class Child implements Parcelable {
        private Displayable mData;
        private String id;

        public Child() {
        }

        public Child(Displayable mData, String id) {
            this.mData = mData;
            this.id = id;
        }

        public Displayable getmData() {
            return mData;
        }

        public void setmData(Displayable mData) {
            this.mData = mData;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return mData == null ? null : mData.display();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor reads the fields back in the same order: value, then id.
            dest.writeParcelable(this.mData, flags);
            dest.writeString(this.id);
        }

        protected Child(Parcel in) {
            // Displayable's class loader is what the parcel uses to instantiate whichever concrete
            // Parcelable was written.
            this.mData = in.readParcelable(Displayable.class.getClassLoader());
            this.id = in.readString();
        }

        public static final Creator<Child> CREATOR = new Creator<Child>() {
            @Override
            public Child createFromParcel(Parcel source) {
                return new Child(source);
            }

            @Override
            public Child[] newArray(int size) {
                return new Child[size];
            }
        };
    }

    /**
     * Second level of the tree: holds its Child list, a displayable value and an id.
     */
    public static class Middle implements Parcelable {
        private List<Child> mChildren;

        private Displayable mData;
        private String id;

        public Middle() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return mData == null ? null : mData.display();
        }

        public List<Child> getChildren() {
            return mChildren;
        }

        public void setChildren(List<Child> mChildren) {
            this.mChildren = mChildren;
        }

        public Middle(Displayable mData, List<Child> mChildren) {
            this.mChildren = mChildren;
            this.mData = mData;
        }

        public Middle(Displayable mData) {
            this.mData = mData;
        }


        public Displayable getData() {
            return mData;
        }

        public void setData(Displayable mData) {
            this.mData = mData;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null list is written as a marker that createTypedArrayList turns back into null,
            // so the null checks in onOptionsSelect still apply after parcelling.
            dest.writeTypedList(this.mChildren);
            dest.writeParcelable(this.mData, flags);
            dest.writeString(this.id);
        }

        /**
         * The order must mirror writeToParcel: children, value, id.
         */
        protected Middle(Parcel in) {
            this.mChildren = in.createTypedArrayList(Child.CREATOR);
            this.mData = in.readParcelable(Displayable.class.getClassLoader());
            this.id = in.readString();
        }

        public static final Creator<Middle> CREATOR = new Creator<Middle>() {
            @Override
            public Middle createFromParcel(Parcel source) {
                return new Middle(source);
            }

            @Override
            public Middle[] newArray(int size) {
                return new Middle[size];
            }
        };
    }

    /**
     * Top level of the tree: its Middle list and a displayable value, with no id.
     */
    public static class Parent implements Parcelable {
        private List<Middle> mMiddles;
        private Displayable mData;

        public Parent() {
        }

        public Parent(Displayable mData) {
            this.mData = mData;
        }

        public Parent(Displayable mData, List<Middle> mMiddles) {
            this.mMiddles = mMiddles;
            this.mData = mData;
        }

        public List<Middle> getMiddles() {
            return mMiddles;
        }

        public void setMiddles(List<Middle> mMiddles) {
            this.mMiddles = mMiddles;
        }

        @Override
        public String toString() {
            return mData == null ? null : mData.display();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor reads in this order too: middles, then value.
            dest.writeTypedList(this.mMiddles);
            dest.writeParcelable(this.mData, flags);
        }

        protected Parent(Parcel in) {
            this.mMiddles = in.createTypedArrayList(Middle.CREATOR);
            this.mData = in.readParcelable(Displayable.class.getClassLoader());
        }

        public static final Creator<Parent> CREATOR = new Creator<Parent>() {
            @Override
            public Parent createFromParcel(Parcel source) {
                return new Parent(source);
            }

            @Override
            public Parent[] newArray(int size) {
                return new Parent[size];
            }
        };
    }


}
