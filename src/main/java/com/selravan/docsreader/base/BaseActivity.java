package com.selravan.docsreader.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Sets getLayoutId() as the content, then runs init() and initView() in that order. Rx
 * subscriptions handed to subscribe() are disposed when the activity is destroyed.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        init();
        initView();
    }

    protected void init() {
    }

    protected void initView() {
    }

    public void subscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        mDisposables.clear();
        super.onDestroy();
    }
}
