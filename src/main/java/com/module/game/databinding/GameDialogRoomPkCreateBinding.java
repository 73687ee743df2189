/*
 * Binding of game_dialog_room_pk_create, the room's create-PK dialog (PkCreateDialog): close
 * button, ten player-count options, the password tick and field, rules link, create button and a
 * loading overlay.
 */
package com.module.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The binding holds views only and declares no bound variable. Whoever owns it reads and writes
 * these views directly, and the subclass never sets any view state.
 */
public abstract class GameDialogRoomPkCreateBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnPkClose;

    @NonNull
    public final FrameLayout dialogLoading;

    /**
     * Its text is read by the code that owns the dialog; this binding sets up no two-way binding.
     */
    @NonNull
    public final EditText gamePkPw;

    /**
     * Its checked state is read or set directly by the dialog code, since nothing here observes
     * it.
     */
    @NonNull
    public final CheckBox gameYeuzhanCb;

    /**
     * The player-count options are ten separate TextViews, named after their numbers plus
     * pkCountX. They are not grouped, so any selection state is kept outside this class.
     */
    @NonNull
    public final TextView pkCount10;

    @NonNull
    public final TextView pkCount15;

    @NonNull
    public final TextView pkCount2;

    @NonNull
    public final TextView pkCount20;

    @NonNull
    public final TextView pkCount3;

    @NonNull
    public final TextView pkCount4;

    @NonNull
    public final TextView pkCount5;

    @NonNull
    public final TextView pkCount6;

    @NonNull
    public final TextView pkCount8;

    @NonNull
    public final TextView pkCountX;

    @NonNull
    public final TextView pkCreateDone;

    @NonNull
    public final TextView pkShuoming;

    /**
     * The subclass passes 0 for _localFieldCount because nothing is observed. The view arguments
     * are positional, in the same order as the fields.
     */
    protected GameDialogRoomPkCreateBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnPkClose, FrameLayout dialogLoading, EditText gamePkPw, CheckBox gameYeuzhanCb, TextView pkCount10, TextView pkCount15, TextView pkCount2, TextView pkCount20, TextView pkCount3, TextView pkCount4, TextView pkCount5, TextView pkCount6, TextView pkCount8, TextView pkCountX, TextView pkCreateDone, TextView pkShuoming) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPkClose = btnPkClose;
        this.dialogLoading = dialogLoading;
        this.gamePkPw = gamePkPw;
        this.gameYeuzhanCb = gameYeuzhanCb;
        this.pkCount10 = pkCount10;
        this.pkCount15 = pkCount15;
        this.pkCount2 = pkCount2;
        this.pkCount20 = pkCount20;
        this.pkCount3 = pkCount3;
        this.pkCount4 = pkCount4;
        this.pkCount5 = pkCount5;
        this.pkCount6 = pkCount6;
        this.pkCount8 = pkCount8;
        this.pkCountX = pkCountX;
        this.pkCreateDone = pkCreateDone;
        this.pkShuoming = pkShuoming;
    }

    @NonNull
    public static GameDialogRoomPkCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Always uses the default component; this class offers no inflate variant that takes one.
        // With attachToRoot false, root only supplies layout params.
        return (GameDialogRoomPkCreateBinding) ViewDataBinding.inflateInternal(inflater, com.module.game.R.layout.game_dialog_room_pk_create, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GameDialogRoomPkCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the caller adds getRoot() to the dialog window itself.
        return (GameDialogRoomPkCreateBinding) ViewDataBinding.inflateInternal(inflater, com.module.game.R.layout.game_dialog_room_pk_create, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static GameDialogRoomPkCreateBinding bind(@NonNull View view) {
        // The view must be the root of a game_dialog_room_pk_create layout. The cast holds because
        // the layout id selects this binding type.
        return (GameDialogRoomPkCreateBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.module.game.R.layout.game_dialog_room_pk_create);
    }
}
