// Stand-in for RxLifecycle (com.trello): only the base-class role over androidx AppCompatActivity is used.
package com.trello.rxlifecycle.components.support;

import androidx.appcompat.app.AppCompatActivity;

public abstract class RxAppCompatActivity extends AppCompatActivity {
}
