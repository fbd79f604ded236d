/*
 * Applies one step of a ProgressTask to the fragment's progressDialog: type 0 shows the dialog,
 * and any other type advances it by one. task.fragment must be a SimContactsFragment.
 */
package app.deviceinfo;

import app.delegate.ProgressTask;

public final class UpdateRunnable implements Runnable {
    public final int type;
    public final ProgressTask task;
    
    public UpdateRunnable(ProgressTask progressTask, int i) {
        this.type = i;
        this.task = progressTask;
    }
    
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((SimContactsFragment)this.task.fragment).progressDialog.show();
                return;
            default:
                ((SimContactsFragment)this.task.fragment).progressDialog.incrementProgressBy(1);
                return;
        }
    }
}
