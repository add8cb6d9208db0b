/*
 * Shows the image files of one folder as a five-column grid and opens a chosen photo in another
 * gallery screen. The folder path arrives in the fragment arguments; onViewCreated builds the file
 * list from it before handing that list to PhotoAdapter. The folder and the list stay in fields so
 * the item click listener can later send the folder path and the tapped index onward.
 */
package com.veldavio.aiwear.bracelet.module.me.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldavio.aiwear.bracelet.R
import com.veldavio.aiwear.bracelet.adapter.PhotoAdapter
import java.io.File
import java.util.Locale

class GalleryFragment2 : Fragment() {

    private lateinit var rootDirectory: File
    /**
     * Index order here is the adapter order, so a tapped position refers to this list as sorted
     * below.
     */
    private lateinit var mediaList: MutableList<File>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View = inflater.inflate(R.layout.fragment_gallery2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        retainInstance = true
        arguments?.let {
            val path = it.getString(KEY_ROOT_DIRECTORY)
            rootDirectory = File(path)
            // Newest first: keep only whitelisted extensions, sort by path, then reverse
            mediaList = rootDirectory.listFiles { file ->
                EXTENSION_WHITELIST.contains(file.extension.uppercase(Locale.getDefault()))
            }.sorted().reversed().toMutableList()
        }

        requireContext().let {
            // mediaList is only assigned inside the arguments block, so without arguments this
            // access throws UninitializedPropertyAccessException.
            val mPhotoAdapter = PhotoAdapter(it, R.layout.item_photo, mediaList)
            view.findViewById<RecyclerView>(R.id.rv_photo)
                    .apply {
                        layoutManager = GridLayoutManager(it, 5)
                        adapter = mPhotoAdapter
                    }

            view.findViewById<ImageButton>(R.id.back_button).setOnClickListener {
                Navigation.findNavController(view).navigateUp()
            }

            // The destination receives the folder path and a list index, not the file itself;
            // position 0 is the file whose path sorts last.
            mPhotoAdapter.setOnItemClickListener { _, _, position ->
                val bundle = bundleOf(
                        KEY_ROOT_DIRECTORY to rootDirectory.absolutePath,
                        KEY_PHOTO_ID to position
                )
                Navigation.findNavController(requireActivity(), R.id.fragment_container)
                        .navigate(R.id.action_gallery2_to_gallery, bundle)
            }
        }
    }
}
