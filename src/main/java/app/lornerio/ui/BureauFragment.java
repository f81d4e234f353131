package app.lornerio.ui;

/**
 * The bureaus' tab (局办) of DepartmentListActivity: OneCityFragment for the type given as
 * "buerid".
 */
public class BureauFragment extends OneCityFragment {

    /**
     * The same list as OneCityFragment; only the argument that holds the type id differs.
     */
    public BureauFragment() {
        typeIdKey = "buerid";
    }
}
