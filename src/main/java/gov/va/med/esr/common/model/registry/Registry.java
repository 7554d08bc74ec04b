/*
 * Abstract registry entry linking a Person to a RegistryTrait. Each setter first passes the
 * current and the new value to validateOwner and only then assigns. Of the two links, only
 * registryTrait is added to the string form.
 */
package gov.va.med.esr.common.model.registry;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.model.AbstractKeyedEntity;

import org.apache.commons.lang.builder.ToStringBuilder;

public abstract class Registry extends AbstractKeyedEntity {

    /** UID */
    private static final long serialVersionUID = -1370346746640850300L;

    private Person person;
    private RegistryTrait registryTrait;

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person pPerson) {
        validateOwner(person, pPerson);
        person = pPerson;
    }

    public RegistryTrait getRegistryTrait() {
        return registryTrait;
    }

    public void setRegistryTrait(RegistryTrait pRegistryTrait) {
        validateOwner(registryTrait, pRegistryTrait);
        registryTrait = pRegistryTrait;
    }

    @Override
    protected void buildToString(ToStringBuilder pToStringBuilder) {
        // registryTrait is appended before the inherited fields are added; the person link is left
        // out of the string.
        super.buildToString(pToStringBuilder.append("registryTrait", registryTrait));
    }
}
