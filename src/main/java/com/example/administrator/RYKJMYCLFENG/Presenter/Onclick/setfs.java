/*
 * A no-argument callback that onclickImp runs on each click of a bound widget.
 */
package com.example.administrator.RYKJMYCLFENG.Presenter.Onclick;

public interface setfs
{
    public void onClick();
}
