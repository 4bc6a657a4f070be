// Stand-in for PolyScope's installation holder: the current installation, its components and its load errors.
package gui.installation;

import com.ur.polyscope.installation.Installation;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.installation.VersionMetaData;
import com.ur.util.logging.Log;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class RobotInstallationLookupService implements InstallationComponentLookup {

    private final List<String> errors = new ArrayList<>();
    private Installation installation = new Installation();

    public Installation getInstallation() {
        return installation;
    }

    public void setInstallation(Installation installation) {
        this.installation = installation;
    }

    @Override
    public <T> T getComponent(Class<T> type) {
        return installation.getComponent(type);
    }

    public boolean isInstallationWithInternalVersion() {
        return installation.getMetaData(VersionMetaData.class).getCreatedInVersion().isInternal();
    }

    public void addError(String error) {
        errors.add(error);
        Log.error("Installation: " + error);
    }

    public List<String> getErrors() {
        return errors;
    }

    public void clearErrors(Object filter) {
        errors.clear();
    }
}
