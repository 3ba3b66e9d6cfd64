/*
 * Connects a program action slot to a public method of the owning program's implementation object,
 * where the method name is "on" plus the capitalized slot name, found by reflection and cached per
 * implementation instance. updateParameter resolves that method and writes its first parameter and
 * its return type into the two type-spec properties. getParameterType, getParameterDefault and
 * getReturnType read those specs back, giving null for a NULL spec or a failed resolution. invoke
 * re-resolves whenever the program's implementation instance changes, unwraps simple Baja values
 * for one-argument methods, and turns any failure into a printed stack trace and a null result.
 */
package com.tridium.program;

import com.tridium.sys.schema.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BAction;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLong;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

/**
 * BProgramAction represents a single method in a program.
 * Each method named {@code onMyFoo} in the program implementation
 * translates into an action {@code myFoo}.  Actions can define
 * a zero or one parameter methods.
 */
@NiagaraType

@NiagaraProperty(
   name = "parameterTypeSpec",
   type = "BTypeSpec",
   defaultValue = "BTypeSpec.NULL"
)

@NiagaraProperty(
   name = "returnTypeSpec",
   type = "BTypeSpec",
   defaultValue = "BTypeSpec.NULL"
)
public class BProgramAction
    extends BAction
{

/*
/---------------------------------------------------------------
/ Parameter Type Spec
/---------------------------------------------------------------
*/

    /**
     * Slot for the {@code parameterTypeSpec} property.
     * The parameter type for the action.
     */
    public static final Property parameterTypeSpec = newProperty(0, BTypeSpec.NULL, null);

    //@formatter:off
    /** Get the {@code parameterTypeSpec} property. */
    public BTypeSpec getParameterTypeSpec() { return (BTypeSpec)get(parameterTypeSpec); }

    /** Set the {@code parameterTypeSpec} property. */
    public void setParameterTypeSpec(BTypeSpec v) { set(parameterTypeSpec, v, null); }
    //@formatter:on

/*
/---------------------------------------------------------------
/ Return Type Spec
/---------------------------------------------------------------
*/

    /**
     * Slot for the {@code returnTypeSpec} property.
     * The return type for the action.
     */
    public static final Property returnTypeSpec = newProperty(0, BTypeSpec.NULL, null);

    //@formatter:off
    /** Get the {@code returnTypeSpec} property. */
    public BTypeSpec getReturnTypeSpec() { return (BTypeSpec)get(returnTypeSpec); }

    /** Set the {@code returnTypeSpec} property. */
    public void setReturnTypeSpec(BTypeSpec v) { set(returnTypeSpec, v, null); }
    //@formatter:on

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

    //@formatter:off
    /** Get the type for this object. */
    public Type getType() { return TYPE; }
    /** The type for this object. */
    public static final Type TYPE = Sys.loadType(BProgramAction.class);
    //@formatter:on

/*
/---------------------------------------------------------------
/ BProgramAction
/---------------------------------------------------------------
*/

    public final BProgram getProgram() { return (BProgram)getParent(); }

    /**
     * Get the argument type for this action.
     */
    public Type getParameterType()
    {
        try
        {
            // A NULL spec marks an action whose method takes no parameter, so null here means "no
            // argument" rather than an error.
            BTypeSpec ts = getParameterTypeSpec();
            if (ts.isNull())
            {
                return null;
            }
            else
            {
                // The property is read a second time here rather than reusing ts, so it resolves
                // whatever value the slot holds at this moment.
                return getParameterTypeSpec().getResolvedType();
            }
        }
        catch (Exception e)
        {
            // A type that cannot be resolved is reported on the console and then treated the same
            // as having no parameter.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get default value for ParameterTypeSpec.
     */
    public BValue getParameterDefault()
    {
        try
        {
            BTypeSpec ts = getParameterTypeSpec();
            if (ts.isNull())
            {
                return null;
            }
            else
            {
                // The default is a fresh instance of the resolved parameter type; a type whose
                // instance is not a BValue fails the cast and ends in the Throwable handler below,
                // giving null.
                return (BValue)getParameterTypeSpec().getResolvedType().getInstance();
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * invoke the runtime method for this action.
     */
    public BValue invoke(BComponent target, BValue arg)
    {
        try
        {
            BObject parent = getParent();
            // An action that is not parented by a BProgram has no implementation to call, so the
            // invocation quietly yields null.
            if (!(parent instanceof BProgram)) return null;

            BProgram program = (BProgram)parent;

            ProgramBase impl = program.impl;
            // A program without a loaded implementation object has nothing to dispatch to.
            if (impl == null) return null;

            // The comparison is by identity, so a newly created implementation instance, for
            // example after the code is reloaded, triggers a fresh method lookup instead of
            // reusing a Method from the old class.
            if (impl != cachedImpl)
            {
                resolveCache(impl);
            }

            // No method with the expected name was found on the current implementation, so there
            // is nothing to invoke.
            if (cachedMethod == null) return null;

            // Only exactly one parameter takes this branch; any other count is called with an
            // empty argument array.
            if (cachedMethod.getParameterTypes().length == 1)
            {
                Object[] args;
                try
                {
                    // unwrap simple values for primitive and String parameters
                    switch (Utils.getTypeAccess(cachedMethod.getParameterTypes()[0]))
                    {
                        // Each case casts arg to the wrapper that matches the parameter class and
                        // unwraps it; for example, a BInteger holding 5 passed to an int parameter
                        // becomes Integer 5, which reflection then unboxes. A null arg makes these
                        // casts throw NullPointerException, which the outer Throwable handler
                        // turns into a null result.
                        case 0:
                            args = new Object[] { ((BBoolean)arg).getBoolean() };
                            break;
                        case 2:
                            args = new Object[] { ((BInteger)arg).getInt() };
                            break;
                        case 3:
                            args = new Object[] { ((BLong)arg).getLong() };
                            break;
                        case 4:
                            args = new Object[] { ((BFloat)arg).getFloat() };
                            break;
                        case 5:
                            args = new Object[] { ((BDouble)arg).getDouble() };
                            break;
                        case 6:
                            args = new Object[] { ((BString)arg).getString() };
                            break;
                        default:
                            // Any other parameter class receives the Baja value itself, unchanged.
                            args = new Object[] { arg };
                            break;
                    }
                }
                catch (ClassCastException cce)
                {
                    // Specifically catch class cast exceptions and throw something more useful.
                    throw new BajaRuntimeException("Value of type " + arg.getType() + " not compatible with action parameter " + cachedMethod.getParameterTypes()[0]);
                }
                // Reflection returns null for a void method, so such an action yields null; a
                // non-null result that is not a BValue fails the cast and is handled below.
                return (BValue)cachedMethod.invoke(impl, args);
            }
            else
            {
                return (BValue)cachedMethod.invoke(impl, noArgs);
            }
        }
        catch (InvocationTargetException e)
        {
            // The InvocationTargetException is unwrapped so the trace shows the exception thrown
            // inside the program method itself.
            e.getTargetException().printStackTrace();
            return null;
        }
        catch (Throwable e)
        {
            // This handler also catches the BajaRuntimeException raised for incompatible
            // arguments, so the caller receives null and the message appears only in the printed
            // trace.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get the Return Type
     */
    public Type getReturnType()
    {
        try
        {
            BTypeSpec ts = getReturnTypeSpec();
            // A NULL return spec stands for a void method.
            if (ts.isNull())
                return null;
            else
                return ts.getResolvedType();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Update the parameter and return type specs from the
     * method resolved in the given program implementation.
     */
    void updateParameter(ProgramBase impl)
    {
        // paramClass is declared outside the try block so the error message can name the class
        // whose type lookup failed.
        Class<?> paramClass = null;
        Class<?> returnClass = null;

        // This lookup also records impl as cachedImpl, so a later invoke against the same instance
        // reuses the Method resolved here.
        resolveCache(impl);

        if (cachedMethod == null)
        {
            // With no matching method, both specs are reset, which clears any types left over from
            // earlier code.
            setParameterTypeSpec(BTypeSpec.NULL);
            setReturnTypeSpec(BTypeSpec.NULL);
        }
        else
        {
            try
            {
                Class<?>[] params = cachedMethod.getParameterTypes();
                if (params.length == 0)
                {
                    setParameterTypeSpec(BTypeSpec.NULL);
                }
                else
                {
                    // Only the first parameter is considered, in line with invoke's one-argument
                    // handling.
                    paramClass = params[0];
                    // Sys.getType maps the Java class to its Baja Type; if that fails, the
                    // parameter spec keeps its previous value.
                    Type paramType = Sys.getType(paramClass);
                    setParameterTypeSpec(paramType.getTypeSpec());
                }
            }
            catch (Exception e)
            {
                System.out.println("ERROR: Invalid parameter class " + getName() + " " + paramClass);
                e.printStackTrace();
            }

            // The return type is handled in its own try block, so a bad parameter class does not
            // stop the return spec from being updated.
            try
            {
                returnClass = cachedMethod.getReturnType();
                // A void return type is stored as the NULL spec, which getReturnType reports as
                // null.
                if ((returnClass == void.class) || (returnClass == null))
                {
                    setReturnTypeSpec(BTypeSpec.NULL);
                }
                else
                {
                    Type returnType = Sys.getType(returnClass);
                    setReturnTypeSpec(returnType.getTypeSpec());
                }
            }
            catch (Exception e)
            {
                System.out.println("ERROR: Invalid return class " + getName() + " " + returnClass);
                e.printStackTrace();
            }
        }
    }

    private void resolveCache(ProgramBase impl)
    {
        // cachedImpl is recorded before the search, so a miss is also cached and is not searched
        // again until the implementation instance changes.
        cachedImpl = impl;
        cachedMethod = null;
        // For an action named "myFoo", the method looked for is "onMyFoo".
        String name = "on" + TextUtil.capitalize(getName());
        // getMethods lists only public methods, including inherited ones, so a non-public handler
        // is never matched.
        Method[] methods = impl.getClass().getMethods();
        for (Method method : methods)
        {
            if (method.getName().equals(name))
            {
                // The first method with a matching name wins and overloads are not told apart;
                // getMethods returns methods in no particular order.
                cachedMethod = method;
                break;
            }
        }
    }

/*
/---------------------------------------------------------------
/ Fields
/---------------------------------------------------------------
*/

    static Object[] noArgs = new Object[0];
    /**
     * This is the implementation instance for which cachedMethod was resolved; it is compared by
     * identity in invoke.
     */
    ProgramBase cachedImpl;
    /**
     * This holds the resolved handler, or null when the last lookup found no match.
     */
    Method cachedMethod;
}
