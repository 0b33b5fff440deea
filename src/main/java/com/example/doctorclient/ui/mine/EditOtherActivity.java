package com.example.doctorclient.ui.mine;

/**
 * Edits the specialty (isSpec true, extra the_spec) or the introduction (extra the_note); the
 * screen, its binding and the save are SpecialtyActivity's.
 */
public class EditOtherActivity extends SpecialtyActivity {
    @Override
    protected boolean isSpec() {
        return getIntent().getBooleanExtra("isSpec", false);
    }
}
