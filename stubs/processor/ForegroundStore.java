package processor;

import workinfo.InputData;

/** Declaration only: named by a library copy merged into app.ui.BackgroundTask (work running in the foreground); nothing in the app creates that role. */
public interface ForegroundStore {
    void put(String workId, InputData info);
}
