// Stand-in for the framework class hec.model.ModelAlt: the model alternative of a simulation run: the
// alternative it stands for, the reference to the manager holding the model's data and the
// configurations (watershed conditions) it belongs to. Kept in its own file:
//   Name=  Description=  AltId=  ModelRef=<index>|<class>|<type>  Configuration=<id> ...
package hec.model;

import hec.io.Identifier;
import hec.lang.ModelReference;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Vector;

import rma.util.RMAIO;

public class ModelAlt extends Manager
{
    private String _altId;
    private ModelReference _modelRef;
    private final Vector _configurationIds = new Vector();

    public ModelAlt()
    {
    }

    public ModelReference getModelRef()
    {
        return _modelRef;
    }

    public void setModelRef(ModelReference ref)
    {
        _modelRef = ref;
        setModified(true);
    }

    /** the name of the alternative this model alternative stands for */
    public void setAltId(String altId)
    {
        _altId = altId;
        setModified(true);
    }

    public void addConfiguration(DataStruct configuration)
    {
        Long id = configuration.getId();
        if (!_configurationIds.contains(id))
        {
            _configurationIds.add(id);
            setModified(true);
        }
    }

    /** the ids (Longs) of the configurations this alternative belongs to */
    public Vector getConfigurationIds()
    {
        return _configurationIds;
    }

    @Override
    public boolean readFile(Identifier id)
    {
        _configurationIds.clear();
        try (BufferedReader in = id.getFile().getBufferedReader())
        {
            String line;
            while ((line = in.readLine()) != null)
            {
                String key = RMAIO.getType(line, "=");
                String value = RMAIO.getParam(line, "=");
                switch (key)
                {
                    case "Name": setName(value); break;
                    case "Description": setDescription(value.replace('|', '\n')); break;
                    case "AltId": _altId = value; break;
                    case "ModelRef":
                        String[] f = value.split("\\|", -1);
                        _modelRef = new ModelReference(Integer.parseInt(f[0]), f[1], f[2]);
                        break;
                    case "Configuration": _configurationIds.add(Long.valueOf(value)); break;
                    default: break;
                }
            }
        }
        catch (IOException | RuntimeException e)
        {
            printErrorMessage("cannot read model alternative " + id + ": " + e);
            return false;
        }
        _identifier = id;
        setModified(false);
        return true;
    }

    @Override
    public boolean writeFile(Identifier id)
    {
        try (BufferedWriter out = id.getFile().getBufferedWriter())
        {
            RMAIO.fout(out, "Name=" + (getName() == null ? "" : getName()));
            RMAIO.fout(out, "Description=" + (getDescription() == null ? "" : getDescription().replace('\n', '|')));
            RMAIO.fout(out, "AltId=" + (_altId == null ? "" : _altId));
            if (_modelRef != null)
            {
                RMAIO.fout(out, "ModelRef=" + _modelRef.newId + "|" + _modelRef.className + "|" + _modelRef.type);
            }
            for (Object o : _configurationIds)
            {
                RMAIO.fout(out, "Configuration=" + o);
            }
        }
        catch (IOException e)
        {
            printErrorMessage("cannot write model alternative " + id + ": " + e);
            return false;
        }
        super.writeFile(id);
        setModified(false);
        return true;
    }
}
