/*
 * Runs the intercepted method first. Only when its result is a ValidationMessages and a Person is
 * among the arguments does it pass that person and all arguments to processEntitySubmitted. It
 * always returns the original result unchanged.
 */
package gov.va.med.esr.common.persistent.person;

import gov.va.med.esr.common.model.person.Person;
import gov.va.med.fw.validation.ValidationMessages;

import org.aopalliance.intercept.MethodInvocation;

public class InsuranceSubmittedAdvice
    extends PersonSubmittedAdvice
{

    public Object invoke(MethodInvocation invocation)
        throws Throwable
    {
        
        Object result = invocation.proceed();

        if(result instanceof ValidationMessages)
        {
            Person person = getPersonArgumentIfAny(invocation.getArguments());
            if(person != null)
                processEntitySubmitted(person, invocation.getArguments());
        }
        
        return result;
    }
    
}
